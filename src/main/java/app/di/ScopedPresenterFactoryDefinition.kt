package app.di

import app.data.BookApi
import app.data.ApiService
import presenters.PresenterFactory

/**
 * Builds a new PresenterFactory per invoke; BookApi goes first to match the constructor's
 * parameter order.
 */
internal object ScopedPresenterFactoryDefinition : Function2<oy.a_2, ly.a_2, PresenterFactory> {
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = PresenterFactory(
        scope.f(BookApi::class, null, null),
        scope.f(ApiService::class, null, null)
    )
}
