/*
 * A Koin definition object that builds a new SaveClientLibraryUseCase on each call from the
 * scope's NotificationSourceApi; being a Kotlin object, it needs no separate shared instance.
 */
package app.di

import app.data.NotificationSourceApi
import app.login.SaveClientLibraryUseCase
import kotlin.jvm.internal.Lambda
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Lambda arity 2 matches the Scope and ParametersHolder arguments.
 */
internal object SaveClientLibraryUseCaseScopedProvider : Lambda<SaveClientLibraryUseCase>(2), Function2<Scope, ParametersHolder, SaveClientLibraryUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): SaveClientLibraryUseCase {
        // SaveClientLibraryUseCase receives the unqualified NotificationSourceApi; parameters
        // supplied at injection time are ignored.
        return SaveClientLibraryUseCase(scope.get<NotificationSourceApi>(null, null))
    }
}
