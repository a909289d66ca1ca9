/*
 * Builds an ApiRepository for Koin, resolving its single dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import repository.ApiRepository

internal val ScopedApiServiceDefinition: Definition<ApiRepository> = { ApiRepository(get()) }
