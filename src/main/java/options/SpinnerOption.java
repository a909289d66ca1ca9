package options;

/**
 * An entry of a sign-up drop-down list: the label the user reads and the value the form sends.
 */
public class SpinnerOption {

    private final String label;
    private final String value;

    public SpinnerOption(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
