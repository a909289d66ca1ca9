/*
 * Feeds a list of annotations and bookmarks whose data lives in AnnotationsPresenter: counts, item
 * lists and binding are all delegated to it, and the adapter only picks layouts and holders.
 * getItemViewType returns 1 for a bookmark and 0 otherwise, and onCreateViewHolder uses that value
 * to build a BookmarkViewHolder or an AnnotationViewHolder. The ThemeConfig stored by applyTheme
 * is given to each holder on creation and on bind, and selectedIndex is pushed to holders on bind.
 * Clicks on tagged views log an analytics event and ask the presenter to open the annotation.
 */
package annotationlist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import es.velvitro.paulchartres.R;

import adapter.ItemSelectionListener;

import java.util.ArrayList;
import java.util.List;

import annotation.Annotation;
import presenter.AnnotationsPresenter;
import holder.BaseViewHolder;

import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationViewHolder;
import velvitro.reader.reader.annotations.presenter.adapter.model.BookmarkViewHolder;

import org.koin.java.KoinJavaComponent;

import theme.ThemeConfig;

import analytics.Analytics;

public class AnnotationsListAdapter
        extends ItemSelectionListener<BaseViewHolder> {

    private final AnnotationsPresenter listener;
    int itemCount = 0;
    private ThemeConfig theme;
    private int selectedIndex = 0;

    public AnnotationsListAdapter(AnnotationsPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        // Holders only come from onCreateViewHolder, so anything that is not an
        // AnnotationViewHolder is cast to BookmarkViewHolder.
        if (viewHolder instanceof AnnotationViewHolder) {
            listener.bindAnnotation((AnnotationViewHolder) viewHolder, i);
            ((AnnotationViewHolder) viewHolder).setTheme(theme);
        } else {
            listener.bindBookmark((BookmarkViewHolder) viewHolder, i);
            ((BookmarkViewHolder) viewHolder).setTheme(theme);
        }

        // Listeners are reattached on every bind because a holder is reused for different
        // positions.
        viewHolder.itemView.setOnLongClickListener(view -> onItemLongClick(viewHolder, view));
        viewHolder.itemView.setOnClickListener(this::onItemClick);
        // Pushing selectedIndex on each bind keeps reused holders in step with the latest
        // setSelectedIndex call.
        viewHolder.setSelectedIndex(selectedIndex);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View annotationView;
        // i is the view type from getItemViewType: 0 builds an annotation row, any other value a
        // bookmark row.
        if (i == 0) {
            annotationView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.annotations_list_item, viewGroup, false);

            // theme is still null here until applyTheme has run.
            return new AnnotationViewHolder(annotationView, listener, theme);
        } else {
            annotationView = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.bookmarks_list_item, viewGroup, false);

            return new BookmarkViewHolder(annotationView, theme);
        }
    }

    @Override
    public int getItemCount() {
        // Re-read from the presenter on every call; itemCount only keeps the last value returned.
        itemCount = listener.getCount();
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        List<Annotation> list = listener.getItems();

        // position indexes the presenter's list directly, so that list must agree with getCount().
        return list.get(position).isBookmark() ? 1 : 0;
    }

    /**
     * Set and show all annotations.
     */
    public synchronized void setAnnotations(List<Annotation> items) {
        insertItems(0, items);
    }

    public void applyTheme(ThemeConfig theme, Context context) {
        this.theme = theme;
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse; the theme
        // field is set before refreshAll so anything rebound afterwards receives it.
        setBackgroundColor(Color.parseColor(theme.getBackgroundColor(context)));
        setTextColor(Color.parseColor(theme.getTextColor(context)));
        setAccentColor(Color.parseColor(theme.getAccentColor(context)));
        refreshAll();
    }

    @Override
    protected void onDataUpdated(List<Object> data) {
        // Entries that are not an Annotation are dropped before the presenter sees the list.
        List<Annotation> list = new ArrayList<>();
        for (Object item : data) {
            if (item instanceof Annotation) {
                list.add((Annotation) item);
            }
        }
        listener.updateAnnotations(list);
    }

    @Override
    protected void onTaggedViewClick(View view) {
        Annotation annotation = (Annotation) view.getTag();
        // A view without a tag does nothing; a bookmark and a note log different events before the
        // presenter opens them.
        if (annotation != null) {
            ((Analytics) KoinJavaComponent.get(Analytics.class)).logEvent(
                    annotation.isBookmark()
                            ? "EVENT_READER_GO_TO_CHAPTER_FROM_BOOKMARK"
                            : "EVENT_READER_GO_TO_CHAPTER_FROM_NOTE"
            );
            listener.openItem(annotation);
        }
    }

    @Override
    protected void onDataCleared(List<Object> data) {
        // nothing on this implementation
    }

    private boolean onItemLongClick(BaseViewHolder holder, View view) {
        showLongPressTooltip(holder.itemView, R.plurals.STRING_PLURAL_TITLE);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    private void onItemClick(View v) {
        showClickFeedback(v, R.plurals.STRING_PLURAL_TITLE);
    }

    public void refreshTitle() {
        setTitleResource(R.plurals.STRING_PLURAL_TITLE);
    }

    @Override
    protected void setSelectedIndex(int index) {
        // Only stored here; holders pick it up on their next bind.
        selectedIndex = index;
    }

}
