/*
 * A dialog fragment whose controls edit the ReaderSettings returned by BookController, one change
 * at a time. Each button or switch wraps its edit in a Change lambda and passes it to change(),
 * which applies it, refreshes the font-size label and notifies the ThemeListener. The controller
 * must be set before the view is created, since onCreateView reads the settings from it. Closing
 * the dialog runs the close listener.
 */
package velvitro.reader.reader.settings.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Locale;

import app.reader.ReaderSettings;
import controller.BookController;
import es.velvitro.paulchartres.R;
import theme.ThemeConfig;

/**
 * The reader's settings panel: colour theme, text size (for a book whose text flows, not a
 * PDF), progress as a percentage, and keeping the screen on. Each change goes at once to the
 * theme listener, which keeps it and applies it to the book.
 */
public class ReaderSettingsViewFragment extends DialogFragment {
    private static final String ARG_TEXT_SETTINGS = "text_settings";
    /**
     * Scale added or removed per tap of the font buttons: from 1.0, one tap of bigger gives 1.1,
     * shown as "110 %".
     */
    private static final double FONT_STEP = 0.1;

    /** Told of every change of the settings. */
    public interface ThemeListener {
        void onSettingsChanged(ReaderSettings settings);
    }

    private Runnable onCloseListener;
    private BookController controller;
    private ThemeListener themeListener;
    private ThemeConfig theme;
    private View root;

    public static ReaderSettingsViewFragment newInstance(Boolean textSettings) {
        ReaderSettingsViewFragment fragment = new ReaderSettingsViewFragment();
        Bundle args = new Bundle();
        // A null argument counts as true, so the font row is shown unless false is passed
        // explicitly.
        args.putBoolean(ARG_TEXT_SETTINGS, textSettings == null || textSettings);
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnCloseListener(Runnable onCloseListener) { this.onCloseListener = onCloseListener; }
    public void setController(BookController controller) { this.controller = controller; }
    public void setThemeListener(ThemeListener themeListener) { this.themeListener = themeListener; }

    public void setTheme(ThemeConfig theme) {
        this.theme = theme;
        applyTheme();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_reader_settings, container, false);
        ReaderSettings settings = controller.getReaderSettings();
        root.findViewById(R.id.settings_theme_day).setOnClickListener(v -> change(s -> s.setTheme(ThemeConfig.DAY.getName())));
        root.findViewById(R.id.settings_theme_sepia).setOnClickListener(v -> change(s -> s.setTheme(ThemeConfig.SEPIA.getName())));
        root.findViewById(R.id.settings_theme_night).setOnClickListener(v -> change(s -> s.setTheme(ThemeConfig.NIGHT.getName())));
        root.findViewById(R.id.settings_font_smaller).setOnClickListener(v -> change(s -> s.setFontSize(s.getFontSize() - FONT_STEP)));
        root.findViewById(R.id.settings_font_bigger).setOnClickListener(v -> change(s -> s.setFontSize(s.getFontSize() + FONT_STEP)));
        // Hidden when the fragment was made with false, for a book whose pages are fixed, such as
        // a PDF.
        root.findViewById(R.id.settings_font_row).setVisibility(requireArguments().getBoolean(ARG_TEXT_SETTINGS) ? View.VISIBLE : View.GONE);
        CompoundButton percentage = root.findViewById(R.id.settings_percentage);
        // The switch is set before its listener is attached, so showing the stored value does not
        // count as a change and does not notify the theme listener.
        percentage.setChecked(settings.isPercentageMode());
        percentage.setOnCheckedChangeListener((button, checked) -> change(s -> s.setPercentageMode(checked)));
        CompoundButton screenOn = root.findViewById(R.id.settings_keep_screen_on);
        screenOn.setChecked(settings.isKeepScreenOn());
        screenOn.setOnCheckedChangeListener((button, checked) -> change(s -> s.setKeepScreenOn(checked)));
        showFontSize(settings);
        applyTheme();
        return root;
    }

    private interface Change {
        void apply(ReaderSettings settings);
    }

    /**
     * Settings are read from the controller at each change, edited, then passed on; the label is
     * refreshed even when only the theme or a switch changed.
     */
    private void change(Change change) {
        ReaderSettings settings = controller.getReaderSettings();
        change.apply(settings);
        showFontSize(settings);
        if (themeListener != null) themeListener.onSettingsChanged(settings);
    }

    private void showFontSize(ReaderSettings settings) {
        ((TextView) root.findViewById(R.id.settings_font_size)).setText(
                String.format(Locale.getDefault(), "%d %%", Math.round(settings.getFontSize() * 100)));
    }

    private void applyTheme() {
        // setTheme and onCreateView both call this, and it returns until both the view and the
        // theme exist, so whichever comes last applies the colours.
        if (root == null || theme == null) return;
        root.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(getContext())));
        int text = Color.parseColor(theme.getTextColor(getContext()));
        ((TextView) root.findViewById(R.id.settings_font_size)).setTextColor(text);
        ((TextView) root.findViewById(R.id.settings_percentage)).setTextColor(text);
        ((TextView) root.findViewById(R.id.settings_keep_screen_on)).setTextColor(text);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the dialog's own dismiss handling, each time the dialog is dismissed.
        if (onCloseListener != null) onCloseListener.run();
    }
}
