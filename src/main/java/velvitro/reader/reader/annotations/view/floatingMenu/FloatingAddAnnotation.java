/*
 * Shows a dialog with a passage and an editable note, and sends the note one of two ways depending
 * on the constructor used. With a reader state, saving adds a highlight at the stored selection's
 * place, in the first highlight colour, with the note. With a listener, saving passes only the
 * note. Each show builds a new dialog.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import es.velvitro.paulchartres.R;
import host.ReaderHost;
import state.ReaderState;
import theme.ThemeConfig;

/**
 * The note editor: shows the marked text and lets the reader write a note on it. Saved from
 * the reader (with the selection), the text becomes a highlight with the note; saved from the
 * annotations list, the note goes to the listener.
 */
public class FloatingAddAnnotation {
    /** Receives the note written on an annotation picked in the list. */
    public interface FloatingAddAnnotationListener {
        void saveNote(String note);
    }

    private final Activity activity;
    private final ReaderState state;
    private final FloatingAddAnnotationListener listener;
    private Dialog dialog;
    /**
     * This is read when the dialog closes, not when it opens, so setting it after show still takes
     * effect. It runs however the dialog closes.
     */
    private Runnable onDismissListener;

    /**
     * In this mode the activity must implement ReaderHost, since save casts it.
     */
    public FloatingAddAnnotation(Activity activity, ReaderState state) {
        this.activity = activity;
        this.state = state;
        this.listener = null;
    }

    public FloatingAddAnnotation(Activity activity, FloatingAddAnnotationListener listener) {
        this.activity = activity;
        this.state = null;
        this.listener = listener;
    }

    public void setOnDismissListener(Runnable onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public void show(Context context, String text, String note, ThemeConfig theme) {
        // A fresh dialog replaces the reference, so isShowing and dismiss act only on the latest
        // one.
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.floating_add_annotation);
        TextView quote = dialog.findViewById(R.id.annotation_text);
        EditText editor = dialog.findViewById(R.id.annotation_note);
        quote.setText(text);
        editor.setText(note);
        // Colour strings go through Color.parseColor, which throws on text it cannot read. With no
        // theme, the layout's own colours stay.
        if (theme != null) {
            View root = dialog.findViewById(R.id.annotation_root);
            root.setBackgroundColor(Color.parseColor(theme.getBackgroundColor(context)));
            quote.setTextColor(Color.parseColor(theme.getSecondaryColor(context)));
            editor.setTextColor(Color.parseColor(theme.getTextColor(context)));
        }
        dialog.findViewById(R.id.annotation_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.annotation_save).setOnClickListener(v -> {
            // Saving comes before dismiss, so the dismiss callback runs after the note is stored.
            save(text, editor.getText().toString());
            dialog.dismiss();
        });
        dialog.setOnDismissListener(d -> {
            if (onDismissListener != null) onDismissListener.run();
        });
        dialog.show();
    }

    private void save(String text, String note) {
        // The listener wins if set. If neither is set, nothing is saved but the dialog still
        // closes.
        if (listener != null) {
            listener.saveNote(note);
        } else if (state != null) {
            ((ReaderHost) activity).getBookController().addHighlight(state.getIdRef(), state.getLocation(),
                    state.getProgress(), text, ThemeConfig.HIGHLIGHT_COLORS[0], note);
        }
    }
}
