package actions;

import checkout.Checkout;

/** Tells that a title was borrowed, with the checkout's result. */
public class CheckoutAction {
    private final Checkout checkout;

    public CheckoutAction(Checkout checkout) {
        this.checkout = checkout;
    }

    public Checkout getCheckout() {
        return checkout;
    }
}
