package di.modules

import app.di.DownloadRepositoryDefinition
import app.di.StorageRepositoryDefinition
import di.asDefinition
import org.koin.dsl.module

/**
 * Registrations of the bookshelf, holds and history: the loans, holds and download APIs, the
 * download service, the loans, holds and history use cases and repositories, and their view
 * models.
 */
val bookshelfModule = module {
    factory(definition = DownloadRepositoryDefinition.asDefinition())
    factory(definition = StorageRepositoryDefinition.asDefinition())
}
