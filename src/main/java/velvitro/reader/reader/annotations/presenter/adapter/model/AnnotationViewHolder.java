/*
 * A list row for one annotation. The constructor looks up its views once and wires the menu button
 * to the presenter. bind fills the row for each annotation shown. setTheme recolours the texts and
 * can be called again when the theme changes.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import annotation.Annotation;
import es.velvitro.paulchartres.R;
import holder.BaseViewHolder;
import presenter.AnnotationsPresenter;
import theme.ThemeConfig;

/** A highlight in the notes list: its colour, the marked text, the note and its chapter. */
public class AnnotationViewHolder extends BaseViewHolder {
    private final View color;
    private final TextView text;
    private final TextView note;
    private final TextView chapter;

    public AnnotationViewHolder(View itemView, AnnotationsPresenter presenter, ThemeConfig theme) {
        super(itemView);
        color = itemView.findViewById(R.id.annotation_color);
        text = itemView.findViewById(R.id.annotation_text);
        note = itemView.findViewById(R.id.annotation_note);
        chapter = itemView.findViewById(R.id.annotation_chapter);
        // The position is read at click time, so it follows row moves; it may be NO_POSITION while
        // the row is leaving the list.
        itemView.findViewById(R.id.annotation_menu).setOnClickListener(v -> presenter.requestMenu(v, getBindingAdapterPosition()));
        setTheme(theme);
    }

    public void bind(Annotation annotation, String chapterTitle) {
        // The tag lets code that holds only the row view get the annotation back.
        itemView.setTag(annotation);
        text.setText(annotation.getText());
        note.setText(annotation.getNote());
        // getNote() must not be null; an empty note hides the field so the row closes up.
        note.setVisibility(annotation.getNote().isEmpty() ? View.GONE : View.VISIBLE);
        chapter.setText(chapterTitle);
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws IllegalArgumentException on
        // any other text.
        if (annotation.getColor() != null) color.setBackgroundColor(Color.parseColor(annotation.getColor()));
    }

    public void setTheme(ThemeConfig theme) {
        // Without a theme, the layout's own colours stay.
        if (theme == null) return;
        text.setTextColor(Color.parseColor(theme.getTextColor(itemView.getContext())));
        note.setTextColor(Color.parseColor(theme.getSecondaryColor(itemView.getContext())));
        chapter.setTextColor(Color.parseColor(theme.getSecondaryColor(itemView.getContext())));
    }
}
