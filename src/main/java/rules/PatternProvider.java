package rules;

/** The format of each kind of identity document (1 DNI, 2 NIE, 3 passport); others take any text. */
public final class PatternProvider {
    private PatternProvider() {
    }

    public static String getPattern(int documentType) {
        switch (documentType) {
            case 1:
                return "\\d{8}[A-Za-z]";
            case 2:
                return "[XYZxyz]\\d{7}[A-Za-z]";
            case 3:
                return "[A-Za-z0-9]{6,9}";
            default:
                return ".+";
        }
    }
}
