/*
 * Three fixed instances hold the colours; forName picks one by its name, and each getter returns
 * one of its strings or a shared highlight colour. Several getters share a field: title, icon,
 * button tint and search text all give the text colour, and tab text gives the secondary colour.
 */
package theme;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * A colour theme of the reader: the page, its text and the reader's own panels (contents,
 * search, selection widget). Colours are "#RRGGBB" strings, as the screens parse them.
 */
public class ThemeConfig {
    /**
     * Arguments in constructor order: name, background, text, accent, secondary, divider, panel.
     */
    public static final ThemeConfig DAY = new ThemeConfig("day", "#FFFFFF", "#212121", "#1565C0", "#757575", "#E0E0E0", "#F1F1F1");
    public static final ThemeConfig SEPIA = new ThemeConfig("sepia", "#F4ECD8", "#5B4636", "#8D5B2E", "#8C7A66", "#D9CBB0", "#EADFC6");
    public static final ThemeConfig NIGHT = new ThemeConfig("night", "#121212", "#E0E0E0", "#90CAF9", "#9E9E9E", "#333333", "#2A2A2A");

    /** Highlight colours, in the order the selection menu and the annotations list show them. */
    public static final String[] HIGHLIGHT_COLORS = {"#FFF176", "#A5D6A7", "#90CAF9", "#F48FB1"};

    private final String name;
    private final String background;
    private final String text;
    private final String accent;
    private final String secondary;
    private final String divider;
    private final String panel;

    /**
     * Private, so the three constants are the only themes, and forName can return shared
     * instances.
     */
    private ThemeConfig(String name, String background, String text, String accent, String secondary, String divider, String panel) {
        this.name = name;
        this.background = background;
        this.text = text;
        this.accent = accent;
        this.secondary = secondary;
        this.divider = divider;
        this.panel = panel;
    }

    /** The theme of that name; the day theme for an unknown one. */
    public static ThemeConfig forName(String name) {
        // equals is called on the constant's name, so a null name falls through to the day theme,
        // as does "Night" in another case.
        if (SEPIA.name.equals(name)) return SEPIA;
        if (NIGHT.name.equals(name)) return NIGHT;
        return DAY;
    }

    public String getName() { return name; }
    public String getBackgroundColor(Context context) { return background; }
    public String getTextColor(Context context) { return text; }
    public String getAccentColor(Context context) { return accent; }
    public String getTitleColor(Context context) { return text; }
    public String getIconColor(Context context) { return text; }
    public String getSecondaryColor(Context context) { return secondary; }
    public String getTabUnselectedColor(Context context) { return divider; }
    public String getTabTextColor(Context context) { return secondary; }
    public String getTabSelectedColor(Context context) { return accent; }
    /**
     * The four section colours are the highlight colours by index, the same in every theme.
     */
    public String getSection1Color(Context context) { return HIGHLIGHT_COLORS[0]; }
    public String getSection2Color(Context context) { return HIGHLIGHT_COLORS[1]; }
    public String getSection3Color(Context context) { return HIGHLIGHT_COLORS[2]; }
    public String getSection4Color(Context context) { return HIGHLIGHT_COLORS[3]; }
    public String getSearchBackgroundColor(Context context) { return panel; }
    public String getSearchTextColor() { return text; }
    public String getContainerColor(Context context) { return background; }
    public String getDividerColor(Context context) { return divider; }
    public String getButtonTint(Context context) { return text; }

    /** A round button in the panel colour. */
    public Drawable getButtonBackground(Context context) {
        // A new drawable on each call, so no two views share one; parseColor reads the "#RRGGBB"
        // panel string, such as "#2A2A2A" at night.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(Color.parseColor(panel));
        return drawable;
    }
}
