package controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.jsoup.Jsoup;
import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import annotation.Annotation;
import app.reader.ReaderSettings;
import books.BookData;
import books.LastReading;
import books.ReadingHistoryEntry;
import content.ReaderContent;
import content.Resource;
import host.ReaderHost;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import loans.AnnotationsRepository;
import results.FoundValue;
import settings.BookSettings;
import store.ReaderStore;
import timber.log.Timber;
import velvitro.reader.base.view.AppDatabase;
import velvitro.reader.reader.settings.view.ReaderSettingsViewFragment;

/**
 * Opens the book of the reader screen and keeps what the reader does with it: the settings,
 * the place reached (also in the reading history), bookmarks and highlights, and searches.
 * A streamed book is fetched to a temporary file that stopStreaming deletes.
 */
public class BookController implements ReaderSettingsViewFragment.ThemeListener {
    private static final int SNIPPET = 40;

    private final ReaderHost host;
    private final Handler main = new Handler(Looper.getMainLooper());
    private BookData book;
    private ReaderSettings settings;
    private String path;
    private boolean streaming;
    private File streamedFile;
    private long openedAt;
    private double progress;

    public BookController(ReaderHost host) {
        this.host = host;
    }

    private static AppDatabase database() {
        return KoinJavaComponent.get(AppDatabase.class);
    }

    private static AnnotationsRepository annotations() {
        return KoinJavaComponent.get(AnnotationsRepository.class);
    }

    /** Reads the book's file and stream flag from the screen's intent and records the book. */
    public void init(String bookId) {
        Activity activity = (Activity) host.getContext();
        path = activity.getIntent().getStringExtra("request_open_book_path");
        streaming = activity.getIntent().getBooleanExtra("request_open_streaming", false);
        settings = database().getReaderSettingDao().find(ReaderSettings.DEFAULT_ID);
        if (settings == null) settings = new ReaderSettings();
        if (bookId == null) return;
        BookData known = database().getBookDao().find(bookId);
        book = new BookData(bookId, known == null ? null : known.getTitle(), path, BookData.formatOf(path), streaming);
        book.setReaderSettings(settings);
        database().getBookDao().save(book);
        openedAt = System.currentTimeMillis();
    }

    public BookData getBook() { return book; }
    public String getBookPath() { return path; }
    public boolean isStreaming() { return streaming; }

    /** The file that the book opens from: a streamed book's fetched copy, else the book's file. */
    public File getOpenedFile() { return streaming ? streamedFile : new File(path); }
    public boolean isKeepScreenOn() { return settings.isKeepScreenOn(); }

    public BookSettings getSettings() {
        return new BookSettings(settings);
    }

    /**
     * Opens the file (an EPUB for the Readium reader, else a PDF) and hands it to the reader
     * panel. A failure is reported to the screen, which offers to delete the file.
     */
    public void openBookFile(String bookId, String bookPath, boolean readium) {
        try {
            if (bookId == null || bookPath == null) throw new IOException("no book to open");
            File file = streaming ? fetch(bookPath) : new File(bookPath);
            if (!file.isFile()) throw new IOException("missing file " + bookPath);
            if (readium) {
                ReaderContent content = new ReaderStore().open(bookId, file);
                book.setTitle(content.getTitle());
                database().getBookDao().save(book);
            }
            String opened = file.getAbsolutePath();
            main.post(() -> host.getContainerView().onReaderLoaded(getSettings(), bookId, opened));
        } catch (IOException | RuntimeException e) {
            Timber.e(e, "open %s", bookPath);
            host.onOpenBookError(e.getMessage());
        }
    }

    private File fetch(String url) throws IOException {
        streamedFile = new File(host.getContext().getCacheDir(), "stream-" + book.getId() + (url.toLowerCase(Locale.ROOT).endsWith(".pdf") ? ".pdf" : ".epub"));
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(streamedFile)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return streamedFile;
    }

    /** Records the session in the reading history and sends the changes to the server. */
    public void closeBook(Context context) {
        if (book == null) return;
        database().getReadingHistoryDao().insert(new ReadingHistoryEntry(book.getId(), openedAt, System.currentTimeMillis(), progress));
        new ReaderStore().close(book.getId());
        pauseBook();
    }

    public void stopStreaming(String bookId) {
        if (streamedFile != null) streamedFile.delete();
    }

    /** Sends the bookmarks, highlights and place to the server, in the background. */
    public void pauseBook() {
        AnnotationsRepository repository = annotations();
        new Thread(() -> {
            try {
                repository.sync();
            } catch (Exception e) {
                Timber.w(e, "sync");
            }
        }).start();
    }

    // region The place reached

    public LastReading getLastReading() {
        return book == null ? null : database().getLastReadingDao().find(book.getId());
    }

    public void saveProgress(String idRef, String location, double progress) {
        this.progress = progress;
        database().getLastReadingDao().save(new LastReading(book.getId(), idRef, location, progress, System.currentTimeMillis()));
    }

    /** Goes to that fraction (0 to 1) of the book. */
    public void setProgress(double progress) {
        host.getContainerView().setScrollProgress(progress);
    }

    /** Opens the book again at the place reached. */
    public void reload() {
        host.getContainerView().onReaderLoaded(getSettings(), book.getId(), path);
    }

    public void pause() {
        pauseBook();
    }

    public void openMenu() {
        host.showSettings(false);
    }

    // endregion

    // region Bookmarks and highlights

    public Annotation findBookmark(String idRef, String location) {
        return annotations().findBookmark(book.getId(), idRef, location);
    }

    public void addBookmark(String idRef, String location, double progress, String text) {
        annotations().save(Annotation.bookmark(book.getId(), idRef, location, progress, text));
    }

    public void removeBookmark(String idRef, String location) {
        Annotation bookmark = findBookmark(idRef, location);
        if (bookmark != null) annotations().remove(bookmark);
    }

    public void addHighlight(String idRef, String location, double progress, String text, String color) {
        addHighlight(idRef, location, progress, text, color, "");
    }

    /** A highlight with the reader's note on it. */
    public void addHighlight(String idRef, String location, double progress, String text, String color, String note) {
        Annotation highlight = Annotation.highlight(book.getId(), idRef, location, progress, text, color);
        highlight.setNotes(note);
        annotations().save(highlight);
    }

    public List<Annotation> getHighlights() {
        return annotations().getHighlights(book.getId());
    }

    /** The bookmarks, then the highlights with their notes. */
    public List<Annotation> getAnnotations() {
        List<Annotation> all = new ArrayList<>(annotations().getBookmarks(book.getId()));
        all.addAll(getHighlights());
        return all;
    }

    // endregion

    // region Settings

    @Override
    public void onSettingsChanged(ReaderSettings changed) {
        settings = changed;
        book.setReaderSettings(changed);
        database().getReaderSettingDao().save(changed);
        host.setKeepScreenOn(changed.isKeepScreenOn());
        host.applyReaderTheme(getSettings());
    }

    public ReaderSettings getReaderSettings() {
        return settings;
    }

    // endregion

    /**
     * Looks for the text in every chapter, ignoring case; the places go to the callback on the
     * main thread. Each place is the chapter and the fraction of its text before the match.
     */
    public void search(String text, Function1<? super List<FoundValue>, Unit> callback) {
        new Thread(() -> {
            List<FoundValue> found = new ArrayList<>();
            ReaderContent content = new ReaderStore().load(book.getId());
            String query = text.toLowerCase(Locale.getDefault());
            if (content != null && !query.isEmpty()) {
                for (Resource resource : content.getSpine()) {
                    String chapter = chapterText(content.fileOf(resource));
                    String lower = chapter.toLowerCase(Locale.getDefault());
                    for (int at = lower.indexOf(query); at >= 0; at = lower.indexOf(query, at + query.length())) {
                        String snippet = chapter.substring(Math.max(0, at - SNIPPET), Math.min(chapter.length(), at + query.length() + SNIPPET));
                        found.add(new FoundValue(resource.getHref(), String.format(Locale.ROOT, "%.4f", (double) at / chapter.length()),
                                content.chapterTitle(resource.getIndex()), snippet.trim()));
                    }
                }
            }
            main.post(() -> callback.invoke(found));
        }).start();
    }

    private static String chapterText(File file) {
        try {
            return Jsoup.parse(file, null).text();
        } catch (IOException e) {
            return "";
        }
    }

}
