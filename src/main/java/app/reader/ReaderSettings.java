package app.reader;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The reader's settings, one row of the reader_settings table: the theme ("day", "sepia",
 * "night"), the text size as a factor of the book's own (1.0 is 100 %), whether progress shows
 * as a percentage instead of pages, and whether the screen stays on while reading.
 */
@Entity(tableName = "reader_settings")
public class ReaderSettings {
    public static final String DEFAULT_ID = "default";
    public static final double MIN_FONT_SIZE = 0.6;
    public static final double MAX_FONT_SIZE = 2.0;

    @PrimaryKey
    @NonNull
    private String id = DEFAULT_ID;
    private String theme = "day";
    private double fontSize = 1.0;
    private boolean percentageMode;
    private boolean keepScreenOn = true;

    @NonNull
    public String getId() { return id; }
    public void setId(@NonNull String id) { this.id = id; }
    public String getTheme() { return theme; }
    public void setTheme(String theme) { this.theme = theme; }
    public double getFontSize() { return fontSize; }

    /** Kept between MIN_FONT_SIZE and MAX_FONT_SIZE. */
    public void setFontSize(double fontSize) {
        this.fontSize = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, fontSize));
    }

    public boolean isPercentageMode() { return percentageMode; }
    public void setPercentageMode(boolean percentageMode) { this.percentageMode = percentageMode; }
    public boolean isKeepScreenOn() { return keepScreenOn; }
    public void setKeepScreenOn(boolean keepScreenOn) { this.keepScreenOn = keepScreenOn; }
}
