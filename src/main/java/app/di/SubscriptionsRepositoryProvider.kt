package app.di

import app.data.ReaderApi
import injection.OwnerScope
import di.parameters.ParametersHolder
import repositories.SubscriptionsRepository
import kotlin.jvm.internal.Lambda

private object SubscriptionsRepositoryProvider :
    Lambda<SubscriptionsRepository>(2),
    Function2<OwnerScope, ParametersHolder, SubscriptionsRepository> {
    /**
     * Builds a new SubscriptionsRepository on each call from the ReaderApi resolved in the scope.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): SubscriptionsRepository =
        SubscriptionsRepository(scope.get(ReaderApi::class, null, null))
}
