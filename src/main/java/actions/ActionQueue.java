package actions;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * A queue of checkout actions, in the order they were posted. Each poster holds its own, so that
 * actions that nothing reads go with it.
 */
public class ActionQueue {
    private final ConcurrentLinkedQueue<CheckoutAction> actions = new ConcurrentLinkedQueue<>();

    public void post(CheckoutAction action) {
        actions.add(action);
    }
}
