package options;

import java.util.ArrayList;
import java.util.List;

/**
 * One way of logging in to a library, as its configuration lists it: a key, the name shown to
 * the reader, and the fields it asks for. values[0] names the user field (several kinds of id are
 * separated by "|", e.g. "DNI|NIE|PASAPORTE"), values[1] the password field; a value
 * "EXTERNAL_URL=<url>" sends the reader to an external login page.
 */
public class LoginOption {
    private String key;
    private String name;
    private String label;
    private List<String> values;

    public LoginOption(String key, String name, String label, List<String> values) {
        this.key = key;
        this.name = name;
        this.label = label;
        this.values = values;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    /** The label shown in the spinner: the label, else the name. */
    public String getLabel() {
        return label == null || label.isEmpty() ? name : label;
    }

    public List<String> getValues() {
        return values == null ? new ArrayList<>() : values;
    }
}
