package books;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.io.File;

import app.reader.ReaderSettings;

/**
 * A book opened in the reader, stored in the books table under its record id: its title, the
 * file that holds it and its format ("EPUB", "PDF"), and whether it is read from a stream.
 */
@Entity(tableName = "books")
public class BookData {
    @PrimaryKey
    @NonNull
    private String id;
    private String title;
    private String path;
    private String formatName;
    private boolean streaming;
    @Ignore
    private ReaderSettings readerSettings;

    public BookData(@NonNull String id, String title, String path, String formatName, boolean streaming) {
        this.id = id;
        this.title = title;
        this.path = path;
        this.formatName = formatName;
        this.streaming = streaming;
    }

    /** The format named by the file's extension: "PDF" for .pdf, "EPUB" otherwise. */
    public static String formatOf(String path) {
        return path != null && path.toLowerCase().endsWith(".pdf") ? "PDF" : "EPUB";
    }

    @NonNull
    public String getId() { return id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getPath() { return path; }
    public String getFormatName() { return formatName; }
    public boolean isStreaming() { return streaming; }

    public Format getFormat() {
        return path == null ? null : new Format(formatName, new File(path));
    }

    public Rights getRights() {
        return new Rights("EPUB".equalsIgnoreCase(formatName), "PDF".equalsIgnoreCase(formatName));
    }

    public ReaderSettings getReaderSettings() { return readerSettings; }
    public void setReaderSettings(ReaderSettings readerSettings) { this.readerSettings = readerSettings; }

    /** The format of the book's file. */
    public static class Format {
        private final String name;
        private final File file;

        Format(String name, File file) {
            this.name = name;
            this.file = file;
        }

        public File getFile() { return file; }
    }

    /** Which reader the book may be opened with. */
    public static class Rights {
        private final boolean readium;
        private final boolean pdf;

        Rights(boolean readium, boolean pdf) {
            this.readium = readium;
            this.pdf = pdf;
        }

        public boolean isReadium() { return readium; }
        public boolean isPdf() { return pdf; }
    }
}
