/*
 * Creates a DeviceRepository around one API dependency resolved from the Koin scope by type; p2
 * goes unused.
 */
package app.di

import devices.DeviceRepository
import di.parameters.ParametersHolder
import org.koin.core.scope.Scope

internal object DeviceRepositoryDefinition : Function2<Scope, ParametersHolder, DeviceRepository> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ) = DeviceRepository(
        api = p1.get(),
    )
}
