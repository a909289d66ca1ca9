package settings;

import app.reader.ReaderSettings;
import theme.ThemeConfig;

/**
 * The look of the book being read: the reader settings with their colour theme resolved. The
 * colour getters give the theme's colours for the page and the reader's toolbar.
 */
public class BookSettings {
    private final ReaderSettings settings;
    private final ThemeConfig theme;

    public BookSettings(ReaderSettings settings) {
        this.settings = settings;
        this.theme = ThemeConfig.forName(settings.getTheme());
    }

    public ReaderSettings getSettings() { return settings; }
    public ThemeConfig getTheme() { return theme; }

    /** The theme of the reader's panels and menus, the same as the page's. */
    public ThemeConfig getStyle() { return theme; }

    public double getFontSize() { return settings.getFontSize(); }
    public boolean isPercentageMode() { return settings.isPercentageMode(); }
    public String getBackgroundColor() { return theme.getBackgroundColor(null); }
    public String getTextColor() { return theme.getTextColor(null); }
    public String getTitleColor() { return theme.getTitleColor(null); }
    public String getIconColor() { return theme.getIconColor(null); }
    public String getAccentColor() { return theme.getAccentColor(null); }
}
