/*
 * Builds ParametersHolder instances, either empty or holding the given values in order.
 */
package di.parameters

fun emptyParametersHolder() = ParametersHolder()

fun parametersOf(vararg parameters : Any?) =
        ParametersHolder(parameters.toMutableList())
