package events

/**
 * Wraps a value that a LiveData hands to its observers as a one-shot event, such as a navigation
 * or a message. getContentIfNotHandled gives the value to the first reader only, so an observer
 * that is registered again (after a rotation, say) does not act on it twice; peekContent and
 * content read it whether or not it was handled. An event of a value is also an event of any
 * supertype of it (out T), so an observer of Event<Int?> takes an Event<Int>.
 */
open class Event<out T>(val content: T) {

    private var hasBeenHandled = false

    /**
     * Returns the content the first time and null on every later call.
     */
    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) {
            return null
        }
        hasBeenHandled = true
        return content
    }

    /** Returns the content and marks it handled, whether it was or not. */
    fun getContentAndReset(): T {
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
