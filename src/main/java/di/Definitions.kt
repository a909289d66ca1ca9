package di

import org.koin.core.definition.Definition
import org.koin.core.scope.Scope

/**
 * Hands Koin a definition written against the project's own ParametersHolder: the values that
 * Koin was given are passed on in the same order.
 */
fun <T> Function2<Scope, di.parameters.ParametersHolder, T>.asDefinition(): Definition<T> = { params ->
    this@asDefinition.invoke(this, di.parameters.ParametersHolder(params.values.toMutableList()))
}
