package actions;

import java.util.concurrent.ConcurrentLinkedQueue;

/** The app's queue of checkout actions, in the order they were posted. */
public class ActionQueue {
    private static final ConcurrentLinkedQueue<CheckoutAction> ACTIONS = new ConcurrentLinkedQueue<>();

    public void post(CheckoutAction action) {
        ACTIONS.add(action);
    }
}
