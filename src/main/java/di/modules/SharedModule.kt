/*
 * Builds two Koin modules. daoModule wraps DaoModule, which must be a module declaration, into its
 * own Module so it can be loaded with the others. sharedModule registers analytics, the session
 * and account classes, the bookshelf, loans and downloads, the catalog and reading repositories
 * and the shared dialogs. Its singles (analytics, search, session manager, token store, reader
 * session service, library repository, LoanUseCase, GetLoanByRecordIdUseCase, status saver and
 * ScopedDatabaseDefinition) are built once and shared, so every resolver sees whatever they hold;
 * everything else is a factory or a lifecycle-held view model.
 */
package di.modules

import app.di.AccountRepositoryDefinition
import app.di.AnalyticsDefinition
import app.di.AuthorsFilterDefinition
import app.di.ApiRepositoryDefinition
import app.di.BookshelfViewModelProvider
import app.di.ChangePassViewModelFactory
import app.di.CustomAlertViewModelFactory
import app.di.CustomBottomSheetDialogViewModelFactory
import app.di.CustomProgressViewModelProvider
import app.di.DaoModule
import app.di.DeviceSessionFactory
import app.di.GetLoansRecordsUseCaseDefinition
import app.di.HistoryViewModelFactory
import app.di.PurchaseSuggestionsViewModelDefinition
import app.di.ReaderSessionServiceDefinition
import app.di.ReadingListRepositoryDefinition
import app.di.RecordRssDetailViewModelProvider
import app.di.RecoverPasswordViewModelFactory
import app.di.ScopedDatabaseDefinition
import app.di.LibraryRepositoryScopedDefinition
import app.di.LoanUseCaseScopedDefinition
import app.di.GetLoanByRecordIdUseCaseScopedDefinition
import app.di.StatusSaverScopedDefinition
import app.di.ScopedLibraryStatsFactory
import app.di.ScopedOperationFactory
import app.di.ScopedOperationServiceFactory
import app.di.ScopedPasswordServiceFactory
import app.di.DeleteDownloadedFileUseCaseScopedProvider
import app.di.ScopedReaderCollectorFactory
import app.di.ScopedSearchDefinition
import app.di.AnalyticsTrackerScopedServiceProvider
import app.di.BookshelfRepositoryScopedServiceProvider
import app.di.CatalogRepositoryScopedServiceProvider
import app.di.PageUpdaterScopedServiceProvider
import app.di.ScopedSessionManagerDefinition
import app.di.ScopedStatusObserverFactory
import app.di.ScopedTokenStoreDefinition
import app.di.SessionRepositoryDefinition
import app.di.SettingsHoldsViewModelDefinition
import app.di.SplashViewModelFactory
import app.di.UserAccountViewModelDefinition
import bp.UpdateAllClientUseCase
import di.asDefinition
import lt.OptionsAdapter
import np.PendingDeeplinking
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import repositories.PasswordRepository
import tp.AccessibilityStatus
import wp.HasRefreshTokenUseCase
import wp.IsPossibleAutoLoginUseCase

/**
 * The Room DAOs (DaoModule: each one read from the resolved AppDatabase).
 */
val daoModule: Module = module(moduleDeclaration = DaoModule)

/**
 * Registrations of the app/di definitions that no area module lists: one definition for each
 * type (where app/di holds several definitions of one type, the others stay unregistered).
 */
val sharedModule = module {
    // Analytics and the search a list screen opens
    single(definition = AnalyticsDefinition.asDefinition())
    // The tracker is a factory while the analytics definition above is a single, so each resolver
    // gets a new tracker.
    factory(definition = AnalyticsTrackerScopedServiceProvider.asDefinition())
    single(definition = ScopedSearchDefinition)

    // Session, device and account
    single(definition = ScopedSessionManagerDefinition)
    // A single, so one token store serves the whole container; a factory would hand each resolver
    // a separate instance.
    single(definition = ScopedTokenStoreDefinition)
    single(definition = ReaderSessionServiceDefinition.asDefinition())
    factory(definition = SessionRepositoryDefinition.asDefinition())
    factory(definition = DeviceSessionFactory.asDefinition())
    factory(definition = AccountRepositoryDefinition.asDefinition())
    factory(definition = ApiRepositoryDefinition.asDefinition())
    factory(definition = ScopedOperationFactory.asDefinition())
    factory(definition = ScopedOperationServiceFactory.asDefinition())
    factory(definition = ScopedPasswordServiceFactory.asDefinition())
    viewModel(definition = SplashViewModelFactory.asDefinition())
    // These four use cases are built from their constructors, with Koin inferring each argument's
    // type; UpdateAllClientUseCase needs two resolved arguments.
    factory { IsPossibleAutoLoginUseCase(get()) }
    factory { PendingDeeplinking(get()) }
    factory { UpdateAllClientUseCase(get(), get()) }
    factory { HasRefreshTokenUseCase(get()) }
    factory { PasswordRepository(get()) }
    viewModel(definition = UserAccountViewModelDefinition)
    viewModel(definition = ChangePassViewModelFactory.asDefinition())
    viewModel(definition = RecoverPasswordViewModelFactory.asDefinition())

    // Bookshelf, loans and downloads
    viewModel(definition = BookshelfViewModelProvider.asDefinition())
    // The library repository, both loan use cases and the status saver are singles, unlike the
    // factories elsewhere in this group, so the screens that resolve them share one instance.
    single(definition = LibraryRepositoryScopedDefinition.instance)
    single(definition = LoanUseCaseScopedDefinition.instance)
    single(definition = GetLoanByRecordIdUseCaseScopedDefinition.instance)
    single(definition = StatusSaverScopedDefinition.instance)
    // Passed as is, so ScopedDatabaseDefinition must already be a definition lambda; its result is
    // kept as a single.
    single(definition = ScopedDatabaseDefinition)
    factory(definition = GetLoansRecordsUseCaseDefinition.asDefinition())
    factory(definition = ScopedLibraryStatsFactory.asDefinition())
    factory(definition = DeleteDownloadedFileUseCaseScopedProvider.asDefinition())
    factory(definition = BookshelfRepositoryScopedServiceProvider.asDefinition())
    factory(definition = PageUpdaterScopedServiceProvider.asDefinition())
    factory(definition = ScopedStatusObserverFactory.asDefinition())
    viewModel(definition = HistoryViewModelFactory.asDefinition())
    // Also passed as is, and held per owner like the other view models.
    viewModel(definition = SettingsHoldsViewModelDefinition)

    // Catalog, records and reading
    factory(definition = CatalogRepositoryScopedServiceProvider.asDefinition())
    factory(definition = AuthorsFilterDefinition.asDefinition())
    factory(definition = ReadingListRepositoryDefinition.asDefinition())
    factory(definition = ScopedReaderCollectorFactory.asDefinition())
    viewModel(definition = RecordRssDetailViewModelProvider.asDefinition())
    viewModel(definition = PurchaseSuggestionsViewModelDefinition.instance)

    // Dialogs shared by the screens
    viewModel(definition = CustomAlertViewModelFactory.asDefinition())
    viewModel(definition = CustomBottomSheetDialogViewModelFactory.asDefinition())
    viewModel(definition = CustomProgressViewModelProvider.asDefinition())
    // A factory, so each screen gets its own adapter.
    factory { OptionsAdapter() }
    // AccessibilityStatus takes one argument resolved by its constructor's type and is built anew
    // on each resolution.
    factory { AccessibilityStatus(get()) }
}
