/*
 * Builds a SessionManager for Koin, resolving its single dependency by type.
 */
package app.di

import org.koin.core.definition.Definition
import session.SessionManager

internal val ScopedCredentialsDefinition: Definition<SessionManager> = { SessionManager(get()) }
