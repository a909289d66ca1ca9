package recordview;

/** Which request of the record screen a result or an error belongs to. */
public enum RequestType {
    RECORD_INFO,
    REVIEW,
    CAROUSEL,
    PHYSICAL,
    PREVIEW,
    FAVORITE,
    CANCEL_HOLD,
    CHECKOUT_HOLD
}
