/*
 * Turns taps and slider drags on the bottom bar into calls on the reader presenter, the hosting
 * activity (which must implement ReaderHost) and a DialogListener. The format and streaming checks
 * made here decide which of them is asked. The presenter and listener must be set before the user
 * touches the bar, since the handlers call them directly. A right-to-left flag swaps which arrow
 * moves forward and which one refresh updates.
 */
package velvitro.reader.reader.navigationBar.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import es.velvitro.paulchartres.R;
import format.BookFormat;
import host.ReaderHost;
import reader.ReaderPresenter;
import settings.BookSettings;

/**
 * The reader's bottom bar: previous and next page (swapped for a book read right to left), a
 * slider through the book, and buttons for the contents and bookmarks, search, settings, the
 * page's bookmark and reading aloud.
 */
public class NavigationBarView extends LinearLayout {
    /** What the bar asks of the reader container beside page turns. */
    public interface DialogListener {
        void onBookmarkToggled();

        void refreshReaderView();

        void refreshTtsMode();

        void showSearchNotAvailable();

        void showStreamingSearchNotAvailable();

        void showSettingsInfo();
    }

    private final ImageButton previous;
    private final ImageButton next;
    private final SeekBar progress;
    private final ImageButton search;
    private final ImageButton listen;
    private ReaderPresenter presenter;
    private DialogListener listener;
    /**
     * This is read at each click, so enabling right to left needs no rebinding of listeners.
     */
    private boolean rightToLeft;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.navigation_bar_view, this, true);
        previous = findViewById(R.id.nav_previous);
        next = findViewById(R.id.nav_next);
        progress = findViewById(R.id.nav_progress);
        search = findViewById(R.id.nav_search);
        listen = findViewById(R.id.nav_listen);
        // turn(true) moves forward. With rightToLeft false, the previous button calls
        // previousPage. With it true, the previous button calls nextPage. The next button does the
        // opposite.
        previous.setOnClickListener(v -> turn(rightToLeft));
        next.setOnClickListener(v -> turn(!rightToLeft));
        progress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Acts only when the drag ends, not on each step. The slider holds a percent, as
                // setNavigationProgress sets it, so 50 becomes 0.5 for the presenter.
                presenter.setProgress(seekBar.getProgress() / 100.0);
            }
        });
        findViewById(R.id.nav_contents).setOnClickListener(v -> host().showNotesAndBookmarks());
        search.setOnClickListener(v -> search());
        // PDF books open settings with false, every other format with true.
        findViewById(R.id.nav_settings).setOnClickListener(v -> host().showSettings(host().getBookFormat() != BookFormat.PDF));
        findViewById(R.id.nav_bookmark).setOnClickListener(v -> listener.onBookmarkToggled());
        listen.setOnClickListener(v -> listen());
        // Stays hidden until showSearchResults reveals it.
        search.setVisibility(GONE);
    }

    private ReaderHost host() {
        return (ReaderHost) getContext();
    }

    public void setNavigationBarPresenter(ReaderPresenter presenter) {
        this.presenter = presenter;
    }

    public void setListenerDialogs(DialogListener listener) {
        this.listener = listener;
    }

    private void turn(boolean forward) {
        if (forward) presenter.nextPage();
        else presenter.previousPage();
    }

    private void search() {
        // Streaming is checked before the format, so a streamed PDF gets the streaming message.
        if (host().isStreaming()) {
            listener.showStreamingSearchNotAvailable();
        } else if (host().getBookFormat() == BookFormat.PDF) {
            listener.showSearchNotAvailable();
        } else {
            host().showSearch();
        }
    }

    private void listen() {
        // For PDF the tap shows settings info instead of starting text to speech.
        if (host().getBookFormat() == BookFormat.PDF) {
            listener.showSettingsInfo();
        } else {
            host().getContainerView().onTtsStart();
        }
    }

    public void setReaderTheme(BookSettings theme) {
        setBackgroundColor(Color.parseColor(theme.getBackgroundColor()));
        ColorStateList tint = ColorStateList.valueOf(Color.parseColor(theme.getIconColor()));
        int[] buttons = {R.id.nav_previous, R.id.nav_next, R.id.nav_contents, R.id.nav_search, R.id.nav_settings, R.id.nav_bookmark, R.id.nav_listen};
        // The same tint goes to all seven icon buttons, hidden ones included. The slider gets the
        // accent colour.
        for (int id : buttons) ((ImageButton) findViewById(id)).setImageTintList(tint);
        progress.setProgressTintList(ColorStateList.valueOf(Color.parseColor(theme.getAccentColor())));
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    /** The book can be searched: shows the search button. */
    public void showSearchResults() {
        search.setVisibility(VISIBLE);
    }

    /** The book is read right to left: the left button turns forward. */
    public void enableRightToLeft() {
        rightToLeft = true;
    }

    /**
     * Only the forward arrow follows canContinue (the previous button when reading right to left).
     * The backward arrow keeps its state.
     */
    public void refresh() {
        (rightToLeft ? previous : next).setEnabled(presenter.canContinue());
    }

    /**
     * Covers the arrows and slider only. Contents, search, settings, bookmark and listen stay
     * usable.
     */
    public void setNavigationEnabled(boolean enabled) {
        previous.setEnabled(enabled);
        next.setEnabled(enabled);
        progress.setEnabled(enabled);
    }

    public void setNavigationProgress(int percent) {
        progress.setProgress(percent);
    }

    /**
     * Only marks the listen button as selected; it starts or stops nothing.
     */
    public void setIsMediaPlaying(boolean playing) {
        listen.setSelected(playing);
    }
}
