package events;

/**
 * Wraps a value that a LiveData hands to its observers as a one-shot event, such as a navigation
 * or a message. getContentIfNotHandled gives the value to the first reader only, so an observer
 * that is registered again (after a rotation, say) does not act on it twice; peekContent and
 * getContent read it whether or not it was handled.
 */
public class Event<T> {

    private final T content;
    private boolean hasBeenHandled = false;

    public Event(T content) {
        this.content = content;
    }

    /**
     * Returns the content the first time and null on every later call.
     */
    public T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /** Returns the content and marks it handled, whether it was or not. */
    public T getContentAndReset() {
        hasBeenHandled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }

    public T getContent() {
        return content;
    }
}
