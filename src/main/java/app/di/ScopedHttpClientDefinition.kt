/*
 * Builds a UserRepository for Koin, resolving its single dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import repository.UserRepository

internal val ScopedHttpClientDefinition: Definition<UserRepository> = { UserRepository(get()) }
