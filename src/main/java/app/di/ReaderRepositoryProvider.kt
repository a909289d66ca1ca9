package app.di

import data.ReaderLocalDataSource
import injection.OwnerScope
import di.parameters.ParametersHolder
import reader.ReaderRepository
import kotlin.jvm.internal.Lambda

private object ReaderRepositoryProvider :
    Lambda<ReaderRepository>(2),
    Function2<OwnerScope, ParametersHolder, ReaderRepository> {
    /**
     * Resolves only ReaderLocalDataSource, so no API service is needed to build this repository.
     */
    override fun invoke(scope: OwnerScope, params: ParametersHolder): ReaderRepository =
        ReaderRepository(scope.get(ReaderLocalDataSource::class, null, null))
}
