/*
 * Drives a list of a book's bookmarks or highlights with notes. loadAnnotations gets them from the
 * book controller for a PDF, or otherwise through the host's callback. It keeps those that match
 * the filter, records each one's chapter title by id, and hands them to the adapter made by
 * createAdapter. items, which binding, counts and menus read, is filled only through
 * updateAnnotations and never by loading. Deleting removes an annotation from the repository and
 * shows the rest; saving a note stores it and redraws the list.
 */
package presenter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import annotation.Annotation;
import annotationlist.AnnotationsListAdapter;
import contract.AnnotationsView;
import format.BookFormat;
import host.ReaderHost;
import kotlin.Unit;
import loans.AnnotationsRepository;
import notes.AnnotationItem;
import org.koin.java.KoinJavaComponent;
import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationViewHolder;
import velvitro.reader.reader.annotations.presenter.adapter.model.BookmarkViewHolder;

/**
 * The logic of a bookmarks or notes list (filter 0: bookmarks, 1: highlights with notes):
 * loads the book's annotations (for an EPUB through the reader, which knows their chapters),
 * opens one in the reader, deletes one and saves a note.
 */
public class AnnotationsPresenter {
    /**
     * Only FILTER_BOOKMARKS selects bookmarks; 1 or any other value selects the rest.
     */
    public static final int FILTER_BOOKMARKS = 0;
    public static final int FILTER_NOTES = 1;

    private final ReaderHost host;
    private final AnnotationsView view;
    private final Context context;
    private final List<Annotation> items = new ArrayList<>();
    /**
     * Chapter titles by annotation id. Each load clears and rebuilds the map, so it holds only the
     * annotations currently shown.
     */
    private final Map<String, String> chapters = new HashMap<>();
    private AnnotationsListAdapter adapter;

    public AnnotationsPresenter(ReaderHost host, AnnotationsView view, Context context) {
        this.host = host;
        this.view = view;
        this.context = context;
    }

    /**
     * Looked up from Koin on each call instead of being held.
     */
    private AnnotationsRepository repository() {
        return KoinJavaComponent.get(AnnotationsRepository.class);
    }

    /**
     * Must run before loadAnnotations and deleteAnnotation, which use the adapter without checking
     * for null; only refresh checks for it.
     */
    public AnnotationsListAdapter createAdapter(boolean actionMode) {
        adapter = new AnnotationsListAdapter(this);
        adapter.setActionModeEnabled(actionMode);
        return adapter;
    }

    public BookFormat getBookFormat() {
        return host.getBookFormat();
    }

    public void loadAnnotations(int filterType) {
        String bookId = host.getBook().getId();
        if (getBookFormat() == BookFormat.PDF) {
            List<AnnotationItem> loaded = new ArrayList<>();
            // PDF annotations carry no chapter title, so their titles are null.
            for (Annotation annotation : host.getBookController().getAnnotations()) loaded.add(new AnnotationItem(annotation, null));
            show(filterType, loaded);
        } else {
            // The host may call back later, and the adapter current at that point receives the
            // list.
            host.loadAnnotations(bookId, loaded -> {
                show(filterType, new ArrayList<>(loaded));
                return Unit.INSTANCE;
            });
        }
    }

    private void show(int filterType, List<AnnotationItem> loaded) {
        List<Annotation> shown = new ArrayList<>();
        chapters.clear();
        for (AnnotationItem item : loaded) {
            // An annotation is kept when its bookmark flag equals (filterType ==
            // FILTER_BOOKMARKS). For example, filter 1 keeps only non-bookmarks.
            if (item.getAnnotation().isBookmark() == (filterType == FILTER_BOOKMARKS)) {
                shown.add(item.getAnnotation());
                chapters.put(item.getAnnotation().getId(), item.getChapterTitle());
            }
        }
        adapter.setAnnotations(shown);
        if (shown.isEmpty()) view.showEmptyState();
        else view.showContent();
    }

    /** Takes the list's data. */
    public void updateAnnotations(List<Annotation> annotations) {
        items.clear();
        items.addAll(annotations);
    }

    public List<Annotation> getItems() {
        return items;
    }

    public int getCount() {
        return items.size();
    }

    public void bindAnnotation(AnnotationViewHolder holder, int position) {
        Annotation annotation = items.get(position);
        // The title is null for PDF annotations or for ids missing from the last load.
        holder.bind(annotation, chapters.get(annotation.getId()));
    }

    public void bindBookmark(BookmarkViewHolder holder, int position) {
        Annotation bookmark = items.get(position);
        holder.bind(bookmark, chapters.get(bookmark.getId()));
    }

    public void requestMenu(View anchor, int position) {
        // Positions outside items are ignored.
        if (position >= 0 && position < items.size()) view.onItemMenuRequested(anchor, position, items.get(position));
    }

    /** Goes to the annotation's place in the reader. */
    public void openItem(Annotation annotation) {
        host.onAnnotationSelected(annotation.getIdRef(), annotation.getLocationCfi());
    }

    public void deleteAnnotation(int position, Annotation annotation) {
        if (annotation == null) return;
        repository().remove(annotation);
        // The remaining list is built from items, which itself is not changed here. The removal
        // uses the annotation's equals, and when nothing matches, the adapter gets the same
        // entries again.
        List<Annotation> left = new ArrayList<>(items);
        left.remove(annotation);
        adapter.setAnnotations(left);
        if (left.isEmpty()) view.showEmptyState();
    }

    public void saveNote(int position, Annotation annotation, String note) {
        if (annotation == null) return;
        // Changes the annotation in place, then stores it. refresh redraws the list without
        // reloading it.
        annotation.setNotes(note);
        repository().save(annotation);
        refresh();
    }

    public void refresh() {
        if (adapter != null) adapter.notifyDataSetChanged();
    }
}
