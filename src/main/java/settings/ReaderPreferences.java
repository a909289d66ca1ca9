package settings;

import app.reader.ReaderSettings;

/** The reader settings a reader screen shows in its preferences panel. */
public class ReaderPreferences {
    private final ReaderSettings settings;

    public ReaderPreferences(ReaderSettings settings) {
        this.settings = settings;
    }

    public ReaderSettings getSettings() { return settings; }
}
