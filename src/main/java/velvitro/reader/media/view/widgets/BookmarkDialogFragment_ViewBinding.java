/*
 * Connects BookmarkDialogFragment's annotated fields and click methods to its inflated views, and
 * undoes that in unbind. The constructor looks up each required view, casts it to the field type
 * and assigns it. It then attaches debouncing click listeners that call the fragment's handlers,
 * and keeps the clicked views so unbind can detach those listeners.
 */
package velvitro.reader.media.view.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

public class BookmarkDialogFragment_ViewBinding implements Unbinder {
    private BookmarkDialogFragment target;

    private View saveBookmarkView;
    private View imgCloseView;

    public BookmarkDialogFragment_ViewBinding(final BookmarkDialogFragment target,
                                              final View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, and the description string names the
        // field and method in that error.
        View view =
                Utils.findRequiredView(source, R.id.save_bookmark_button,
                        "field 'saveBookmark' and method 'onSaveBookmarkButtonClicked'");
        target.saveBookmark =
                Utils.castView(view, R.id.save_bookmark_button,
                        "field 'saveBookmark'", AppCompatButton.class);
        saveBookmarkView = view;
        // DebouncingOnClickListener drops clicks that arrive right after another, so a double tap
        // saves once.
        saveBookmarkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.onSaveBookmarkButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and " +
                "method 'closeDialog'");
        target.imgClose =
                Utils.castView(view, R.id.imgClose, "field 'imgClose'",
                        AppCompatImageView.class);
        imgCloseView = view;
        imgCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View clicked) {
                target.closeDialog();
            }
        });
        // The title id is taken from the chat library's resource class, not the app's R.
        target.title =
                Utils.findRequiredViewAsType(source, zendesk.chat.R.id.title, "field 'title'",
                        AppCompatTextView.class);
        target.nameBookmark =
                Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'nameBookmark'",
                        AppCompatEditText.class);
    }

    @Override
    public void unbind() {
        BookmarkDialogFragment target = this.target;
        // A second unbind fails here, since the first one cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.saveBookmark = null;
        target.imgClose = null;
        target.title = null;
        target.nameBookmark = null;

        // Detaching the listeners keeps the views from holding on to the fragment after unbinding.
        saveBookmarkView.setOnClickListener(null);
        saveBookmarkView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
