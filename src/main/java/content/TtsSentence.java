package content;

/** A sentence of the page for text to speech; one without letters or digits is not read. */
public class TtsSentence {
    private final String text;

    public TtsSentence(String text) {
        this.text = text == null ? "" : text.trim();
    }

    public String getText() { return text; }

    public boolean isReadable() {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isLetterOrDigit(text.charAt(i))) return true;
        }
        return false;
    }
}
