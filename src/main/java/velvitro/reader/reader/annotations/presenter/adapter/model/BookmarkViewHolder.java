/*
 * A list row for one bookmark. The constructor looks up its two views once, bind writes a bookmark
 * into them, and setTheme recolours both, doing nothing when the theme is null.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import annotation.Annotation;
import es.velvitro.paulchartres.R;
import holder.BaseViewHolder;
import theme.ThemeConfig;

/** A bookmark in the bookmarks list: where it is (its chapter or page) and how far in the book. */
public class BookmarkViewHolder extends BaseViewHolder {
    private final TextView title;
    private final TextView progress;

    public BookmarkViewHolder(View itemView, ThemeConfig theme) {
        super(itemView);
        title = itemView.findViewById(R.id.bookmark_title);
        progress = itemView.findViewById(R.id.bookmark_progress);
        setTheme(theme);
    }

    public void bind(Annotation bookmark, String chapterTitle) {
        itemView.setTag(bookmark);
        // A null or empty chapter title falls back to the bookmark's own text.
        title.setText(chapterTitle == null || chapterTitle.isEmpty() ? bookmark.getText() : chapterTitle);
        // Progress is a fraction from 0 to 1: 0.456 rounds to 46 and shows as "46 %", since "%%"
        // prints a literal percent sign.
        progress.setText(String.format(Locale.getDefault(), "%d %%", Math.round(bookmark.getProgress() * 100)));
    }

    public void setTheme(ThemeConfig theme) {
        if (theme == null) return;
        title.setTextColor(Color.parseColor(theme.getTextColor(itemView.getContext())));
        progress.setTextColor(Color.parseColor(theme.getSecondaryColor(itemView.getContext())));
    }
}
