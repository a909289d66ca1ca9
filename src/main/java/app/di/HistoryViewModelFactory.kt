/*
 * Assembles a HistoryViewModel from the main dispatcher and eleven dependencies pulled from the
 * Koin scope: analytics, history, loan, hold and record use cases, the challenges repository and
 * local storage. Each dependency is resolved in argument order before the constructor runs, so a
 * missing definition aborts creation.
 */
package app.di

import analytics.Analytics
import domain.ChallengesRepository
import gp.GetConsumptionTimeUseCase
import gp.GetHistoryListUseCase
import gp.GetHistoryProgressUseCase
import gp.PostRequestHoldUseCase
import uo.GetHoldsListUseCase
import uo.PostCheckoutLoanUseCase
import kotlin.jvm.internal.Lambda
import loans.GetRecordUseCase
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope
import kotlinx.coroutines.Dispatchers
import local.LocalStorage
import analytics.AnalyticsTracker

internal object HistoryViewModelFactory : Lambda<HistoryViewModel>(2), Function2<Scope, ParametersHolder, HistoryViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): HistoryViewModel {
        // Analytics and AnalyticsTracker are separate types resolved separately, each passed at
        // its own position in the constructor.
        return HistoryViewModel(Dispatchers.Main,
                scope.get<Analytics>(null, null),
                scope.get<GetHistoryListUseCase>(null, null),
                scope.get<GetConsumptionTimeUseCase>(null, null),
                scope.get<GetHistoryProgressUseCase>(null, null),
                scope.get<PostCheckoutLoanUseCase>(null, null),
                scope.get<PostRequestHoldUseCase>(null, null),
                scope.get<ChallengesRepository>(null, null),
                scope.get<LocalStorage>(null, null),
                scope.get<AnalyticsTracker>(null, null),
                scope.get<GetHoldsListUseCase>(null, null),
                scope.get<GetRecordUseCase>(null, null))
    }
}
