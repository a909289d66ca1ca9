package di.modules

import app.di.GetRecordByIdUseCaseDefinition
import app.di.RecordRssRepositoryProvider
import app.di.RecordStateCacheDefinition
import app.di.RecordStateRepositoryDefinition
import app.di.RecordRepositoryScopedDefinition
import app.di.GetRecordUseCaseScopedProvider
import di.asDefinition
import network.RetrofitProvider
import org.koin.dsl.module
import velvitro.reader.favorites.model.network.FavoritesServices
import velvitro.reader.record.model.network.RecordServices

/**
 * Registrations of the record screens: the record and favorites services, record lookups, the loan
 * to open, the record state stores and the RSS records. GetRecordByIdUseCase is defined three times
 * in app/di; one copy is registered.
 */
val recordModule = module {
    single { RetrofitProvider.getInstance().getRetrofit().create(RecordServices::class.java) }
    single { RetrofitProvider.getInstance().getRetrofit().create(FavoritesServices::class.java) }
    factory(definition = GetRecordByIdUseCaseDefinition.asDefinition())
    factory(definition = GetRecordUseCaseScopedProvider.asDefinition())
    factory(definition = RecordRepositoryScopedDefinition.instance)
    factory(definition = RecordStateCacheDefinition.asDefinition())
    factory(definition = RecordStateRepositoryDefinition.asDefinition())
    factory(definition = RecordRssRepositoryProvider.asDefinition())
}
