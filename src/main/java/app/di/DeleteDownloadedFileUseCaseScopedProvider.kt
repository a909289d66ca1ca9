/*
 * Gives Koin the factory that builds a DeleteDownloadedFileUseCase from the scope's ApiService, as
 * a stateless object usable as a Function2.
 */
package app.di

import app.data.ApiService
import kotlin.jvm.internal.Lambda
import loans.DeleteDownloadedFileUseCase
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The Lambda arity of 2 matches the two invoke arguments.
 */
internal object DeleteDownloadedFileUseCaseScopedProvider : Lambda<DeleteDownloadedFileUseCase>(2), Function2<Scope, ParametersHolder, DeleteDownloadedFileUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): DeleteDownloadedFileUseCase {
        // Each call builds a new DeleteDownloadedFileUseCase around the unqualified ApiService.
        return DeleteDownloadedFileUseCase(scope.get<ApiService>(null, null))
    }
}
