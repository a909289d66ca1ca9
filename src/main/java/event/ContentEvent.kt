package event

/** A one-shot event with its content: the app's Event. */
typealias ContentEvent<T> = events.Event<T>
