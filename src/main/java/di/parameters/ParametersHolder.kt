package di.parameters

import kotlin.reflect.KClass

/**
 * Holder of definition parameters
 */
open class ParametersHolder(
        private val _values: MutableList<Any?> = mutableListOf()
) {

    /**
     * Add parameter to the corresponding list
     * @param value - value to add
     */
    fun add(value: Any) = this.apply {
        // Returns this holder so calls can be chained.
        _values.add(value)
    }

    /**
     * Find the first input parameter of the given class
     * @param clazz - parameter class
     * @param <T> - parameter type
     * @return instance
     */
    open fun <T> firstOfType(clazz: KClass<*>): T? {
        // Returns the earliest match in insertion order. Null entries never match, because
        // isInstance(null) is false.
        return _values.find { clazz.isInstance(it) }?.let { it as? T }
    }

    companion object {}

    override fun toString(): String {
        return "DefinitionParameters${_values.toList()}"
    }
}
