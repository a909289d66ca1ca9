package carousel;

/** Which related titles a carousel shows; the value is the filter the server is asked for. */
public enum CarouselFilter {
    /** Titles by the same author or on the same subjects. */
    RELATED("related");

    private final String value;

    CarouselFilter(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
