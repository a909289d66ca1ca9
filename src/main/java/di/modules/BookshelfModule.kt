/*
 * Registers the bookshelf, holds and history dependencies with Koin. The three Retrofit APIs and
 * the holds and download services are singletons built from the shared RetrofitProvider. Adapters,
 * repositories and use cases are factories, so each injection gets a new instance. Several
 * definitions come from app.di objects adapted through asDefinition, and the holds view model is
 * registered the same way.
 */
package di.modules

import app.data.DownloadApi
import app.data.LoansApi
import app.data.StorageApi
import app.di.BookRepositoryDefinition
import app.di.DownloadRepositoryDefinition
import app.di.RenewLoanUseCaseDefinition
import app.di.LoanRepositoryScopedServiceProvider
import app.di.ScopedSessionDefinition
import app.di.StorageRepositoryDefinition
import app.di.SyncAnnotationsUseCaseDefinition
import au.RecordHistoryAdapter
import bookshelf.adapter.LoanListAdapter
import di.asDefinition
import download.DownloadRecordService
import gp.GetConsumptionTimeUseCase
import gp.GetHistoryListUseCase
import gp.GetHistoryProgressUseCase
import gp.PostRequestHoldUseCase
import holds.HoldsServiceFactory
import network.RetrofitProvider
import org.koin.dsl.module
import repositories.HoldsActionRepository
import repositories.ReservationsRepository
import uo.GetHoldsListUseCase
import uo.PostCheckoutLoanUseCase
import uo.ReturnLoanUseCase
import app.di.HoldsViewModelProvider
import org.koin.androidx.viewmodel.dsl.viewModel

/**
 * Registrations of the bookshelf, holds and history: the loans, holds and download APIs, the
 * loans, holds and history use cases and repositories, and the lists' adapters. Where several
 * definitions build one class, one of them is registered.
 */
val bookshelfModule = module {
    single { RetrofitProvider.getInstance().getRetrofit().create(LoansApi::class.java) }
    single { RetrofitProvider.getInstance().getRetrofit().create(DownloadApi::class.java) }
    single { RetrofitProvider.getInstance().getRetrofit().create(StorageApi::class.java) }
    // HoldsServiceFactory is created and discarded inside this lambda, which as a single runs
    // once, on first request.
    single { HoldsServiceFactory(get()).createHoldsService() }
    single { DownloadRecordService(get(), get(), get()) }

    // A factory with a fixed true flag, so every injected LoanListAdapter is a new instance built
    // the same way.
    factory { LoanListAdapter(true) }
    factory { RecordHistoryAdapter() }
    factory(definition = RenewLoanUseCaseDefinition.asDefinition())
    factory(definition = LoanRepositoryScopedServiceProvider.asDefinition())
    factory(definition = DownloadRepositoryDefinition.asDefinition())
    factory(definition = StorageRepositoryDefinition.asDefinition())
    factory(definition = BookRepositoryDefinition.asDefinition())
    // Passed as is, unlike its neighbours: ScopedSessionDefinition already has Koin's definition
    // type and needs no asDefinition adapter.
    factory(definition = ScopedSessionDefinition)
    factory { HoldsActionRepository(get()) }
    factory { ReservationsRepository(get()) }
    factory { GetHistoryListUseCase(get(), get()) }
    factory { GetConsumptionTimeUseCase() }
    factory { GetHistoryProgressUseCase() }
    factory { PostRequestHoldUseCase(get(), get()) }
    factory { GetHoldsListUseCase(get(), get()) }
    factory { PostCheckoutLoanUseCase(get(), get()) }
    factory(definition = SyncAnnotationsUseCaseDefinition.asDefinition())
    factory { ReturnLoanUseCase(get(), get(), get()) }

    // Registered with Koin's viewModel DSL, so the instance lives in the owner's ViewModelStore
    // rather than being created on every get.
    viewModel(definition = HoldsViewModelProvider.asDefinition())
}
