/*
 * Builds a TokenStore for Koin, resolving its single dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import session.TokenStore

internal val ScopedTokenStoreDefinition: Definition<TokenStore> = { TokenStore(get()) }
