/*
 * Shows a dialog where the user types a bookmark name and hands it to a BookmarkSaveListener on
 * save. newInstance stores a mode in the arguments, and onCreateView reads it to log which
 * bookmark list was opened before setting up the form. The save button's alpha doubles as its
 * enabled state. A text watcher sets it to full opacity for a non-empty name and half otherwise,
 * and the click handler calls the listener only at full opacity.
 */
package velvitro.reader.media.view.widgets;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import analytics.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kotlin.Lazy;

import org.koin.java.KoinJavaComponent;

import es.velvitro.paulchartres.R;

import settings.AppSettings;

public class BookmarkDialogFragment extends DialogFragment {

    public interface BookmarkSaveListener {
        void onBookmarkSaved(final String bookmarkName);
    }

    @BindView(R.id.edt_name)
    AppCompatEditText nameBookmark;

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.save_bookmark_button)
    AppCompatButton saveBookmark;

    @BindView(R.id.imgClose)
    AppCompatImageView imgClose;

    private BookmarkSaveListener listener;

    private Lazy<AppSettings> settingsProvider =
            KoinJavaComponent.inject(AppSettings.class);

    /**
     * The fragment has to come from this factory, because onCreateView reads the mode from
     * getArguments without a null check.
     */
    public static BookmarkDialogFragment newInstance(int mode) {
        BookmarkDialogFragment bookmarkDialogFragment = new BookmarkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        bookmarkDialogFragment.setArguments(bundle);
        return bookmarkDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_bookmark_layout, container);
        ButterKnife.bind(this, view);
        // A missing MODE reads as 0, which logs the audio event.
        trackOpenBookmarksList(getArguments().getInt("MODE", 0));
        setCancelable(true);
        // Keeps this instance across configuration changes, so the listener set through
        // setBookmarkListener survives rotation.
        setRetainInstance(true);

        nameBookmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence charSequence, final int start,
                                          final int count,
                                          final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence charSequence, final int start,
                                      final int before,
                                      final int count) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // For example, typing "Intro" sets alpha 1, and clearing the field drops it back
                // to 0.5.
                saveBookmark.setAlpha(!editable.toString().isEmpty() ? 1f : 0.5f);
            }
        });
        imgClose.setVisibility(settingsProvider.getValue().isCloseButtonEnabled() ? View.VISIBLE : View.GONE);
        return view;
    }

    @OnClick(R.id.imgClose)
    public void closeDialog() {
        // Dismisses only when the dialog is present and the fragment is resumed.
        if (getDialog() != null && isResumed()) {
            dismiss();
        }
    }

    @OnClick(R.id.save_bookmark_button)
    public void onSaveBookmarkButtonClicked() {
        // A fully opaque button means a name has been entered
        if (listener != null && saveBookmark.getAlpha() == 1f) {
            // Clearing the text afterwards also drops the alpha back to 0.5 through the watcher.
            listener.onBookmarkSaved(nameBookmark.getText().toString());
            nameBookmark.setText("");
        }

        // Any tap dismisses while a dialog is present, whether or not a name was saved.
        if (getDialog() != null) {
            dismiss();
        }
    }

    public void setBookmarkListener(BookmarkSaveListener listener){
        this.listener = listener;
    }

    public void show(FragmentManager manager) {
        show(manager, getClass().getName());
    }

    private void trackOpenBookmarksList(int mode) {

        // Analytics is fetched at call time rather than injected lazily like the settings. Mode 1
        // records the video event and every other value the audio one.
        Analytics analytics = KoinJavaComponent.get(Analytics.class);

        if (mode == 1) {
            analytics.trackEvent("EVENT_OPEN_BOOKMARKS_LIST_VIDEO");
        } else {
            analytics.trackEvent("EVENT_OPEN_BOOKMARKS_LIST_AUDIO");
        }
    }
}
