/*
 * Supplies Koin with a SubscriptionsRepository over the scope's ReaderApi; if no ReaderApi can be
 * resolved, the lookup error propagates out of invoke unchanged.
 */
package app.di

import app.data.ReaderApi
import org.koin.core.scope.Scope as OwnerScope
import di.parameters.ParametersHolder
import repositories.SubscriptionsRepository
import kotlin.jvm.internal.Lambda

internal object SubscriptionsRepositoryProvider :
    Lambda<SubscriptionsRepository>(2),
    Function2<OwnerScope, ParametersHolder, SubscriptionsRepository> {
    override fun invoke(scope: OwnerScope, params: ParametersHolder): SubscriptionsRepository =
        SubscriptionsRepository(scope.get(ReaderApi::class, null, null))
}
