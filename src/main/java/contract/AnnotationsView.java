package contract;

import android.view.View;

import annotation.Annotation;

/** The list of bookmarks or notes, as its presenter drives it. */
public interface AnnotationsView {
    void showContent();

    void showEmptyState();

    /** The options of an item (edit its note, delete it) were asked for. */
    void onItemMenuRequested(View view, int position, Annotation annotation);
}
