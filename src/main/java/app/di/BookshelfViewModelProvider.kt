/*
 * Wires BookshelfViewModel for Koin: invoke resolves seventeen collaborators from the scope,
 * covering loans, records, downloads, reading status, challenges and user data, and passes them
 * along with the main dispatcher and a boolean resource flag. The arguments are positional, so
 * their order must match the view model's constructor exactly; each collaborator type appears
 * once, looked up by class with no qualifier.
 */
package app.di

import download.DownloadRecordService
import es.velvitro.paulchartres.R
import org.koin.core.scope.Scope as OwnerScope
import loans.DeleteDownloadedFileUseCase
import loans.GetLoanByRecordIdUseCase
import loans.GetLoansRecordsUseCase
import loans.IsSettingsDownloadOnlyWifiUseCase
import loans.RenewLoanUseCase
import loans.GetRecordUseCase
import reader.SyncAnnotationsUseCase
import uo.ReturnLoanUseCase
import xo.GetSettingsDownloadTypeUseCase
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import di.parameters.ParametersHolder
import org.koin.android.ext.koin.androidContext
import kotlinx.coroutines.Dispatchers
import records.GetRecordByIdUseCase
import domain.ChallengesRepository
import repository.UserRepository
import app.domain.usecase.BookDeleter
import app.domain.usecase.PageUpdater
import app.domain.usecase.StatusObserver
import app.domain.usecase.StatusSaver
import kotlin.jvm.internal.Lambda

internal object BookshelfViewModelProvider :
    Lambda<BookshelfViewModel>(2),
    Function2<OwnerScope, ParametersHolder, BookshelfViewModel> {
    /**
     * Lookups run in argument order, so the first dependency the scope cannot supply aborts
     * construction. The last argument reads the boolean resource isDeleteEnabled through the
     * Android context, which fails if Koin was started without one. Dispatchers.Main needs a main
     * dispatcher at runtime, which plain JVM tests must replace.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): BookshelfViewModel =
        BookshelfViewModel(
            Dispatchers.Main,
            scope.get(UserRepository::class, null, null),
            scope.get(GetLoansRecordsUseCase::class, null, null),
            scope.get(RenewLoanUseCase::class, null, null),
            scope.get(ChallengesRepository::class, null, null),
            scope.get(DeleteDownloadedFileUseCase::class, null, null),
            scope.get(ReturnLoanUseCase::class, null, null),
            scope.get(BookDeleter::class, null, null),
            scope.get(GetRecordUseCase::class, null, null),
            scope.get(PageUpdater::class, null, null),
            scope.get(StatusSaver::class, null, null),
            scope.get(GetSettingsDownloadTypeUseCase::class, null, null),
            scope.get(GetLoanByRecordIdUseCase::class, null, null),
            scope.get(GetRecordByIdUseCase::class, null, null),
            scope.get(IsSettingsDownloadOnlyWifiUseCase::class, null, null),
            scope.get(StatusObserver::class, null, null),
            scope.get(SyncAnnotationsUseCase::class, null, null),
            scope.get(DownloadRecordService::class, null, null),
            scope.androidContext().resources.getBoolean(R.bool.isDeleteEnabled)
        )
}
