/*
 * Builds a SyncWorker for Koin, resolving its one dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import sync.SyncWorker

internal val ScopedSyncWorkerDefinition: Definition<SyncWorker> = { SyncWorker(get()) }
