/*
 * Builds a downloads DownloadRepository, aliased here, with one type-resolved dependency.
 */
package app.di

import org.koin.core.definition.Definition
import downloads.DownloadRepository as DownloadsRepository

internal val ScopedDownloadDefinition: Definition<DownloadsRepository> = { DownloadsRepository(get()) }
