/*
 * Creates a DownloadRepository whose api is the DownloadApi resolved from the scope. Nothing is
 * read from the parameters holder.
 */
package app.di

import app.data.DownloadApi
import downloads.DownloadRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadRepositoryDefinition :
    Function2<Scope, ParametersHolder, DownloadRepository> {
    override operator fun invoke(
        owner: Scope,
        holder: ParametersHolder
    ): DownloadRepository {
        return DownloadRepository(
            api = owner.get<DownloadApi>()
        )
    }
}
