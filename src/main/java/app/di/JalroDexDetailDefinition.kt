package app.di

import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import repository.UserRepository
import authors.AuthorsDataSource
import authors.FollowedAuthorsRepository
import authors.AuthorsFilter
import analytics.AnalyticsTracker

/**
 * Builds a new JalroDexDetailViewModel per invoke from six dependencies obtained from
 * scope.
 */
internal object JalroDexDetailDefinition :
    Function2<oy.a_2, ly.a_2, JalroDexDetailViewModel> {
    /**
     * Arguments are positional and must keep the constructor's parameter order when either one
     * changes.
     */
    override fun invoke(
        scope: oy.a_2,
        parameters: ly.a_2
    ) = JalroDexDetailViewModel(
        Dispatchers.Main,
        scope.f(AuthorsDataSource::class, null, null),
        scope.f(UserRepository::class, null, null),
        scope.f(FollowedAuthorsRepository::class, null, null),
        scope.f(AuthorsFilter::class, null, null),
        scope.f(AnalyticsTracker::class, null, null),
    )
}
