package download;

import android.content.Context;

import java.util.Locale;

import es.velvitro.paulchartres.R;

/**
 * The format of a record, read from a key: a format name ("epub", "audio"), a facet icon id or
 * group key followed by "#" and a name or id ("ebook#EPUB"), a space-separated list of formats
 * (" epub pdf") or a file path ("/books/1.epub"). The first token that names a known format
 * decides; any other key is kept as it is, and is then not valid.
 */
public class DownloadInfo {

    private enum Format {
        EBOOK("eBook", "epub", "ebook", "libro", "book"),
        PDF("PDF", "pdf"),
        AUDIO("Audiobook", "audio", "audiobook", "mp3", "audiolibro"),
        VIDEO("Video", "video", "mp4", "film");

        final String label;
        final String[] names;

        Format(String label, String... names) {
            this.label = label;
            this.names = names;
        }

        static Format of(String token) {
            for (Format format : values()) {
                for (String name : format.names) {
                    if (name.equals(token)) return format;
                }
            }
            return null;
        }
    }

    private final String key;
    private final Format format;

    public DownloadInfo(String key) {
        this.key = key == null ? "" : key;
        this.format = parse(this.key);
    }

    private static Format parse(String key) {
        String head = key.contains("#") ? key.substring(0, key.indexOf('#')) : key;
        for (String token : head.trim().toLowerCase(Locale.ROOT).split("[\\s,;]+")) {
            // A path or file name counts by its extension.
            if (token.contains(".") && !token.startsWith("http")) {
                token = token.substring(token.lastIndexOf('.') + 1);
            }
            Format format = Format.of(token);
            if (format != null) return format;
        }
        return null;
    }

    public String getKey() {
        return key;
    }

    /** True when the key names a known format. */
    public boolean isValid() {
        return format != null;
    }

    /** The format's icon, or 0 when the format is unknown. */
    public int getIconResource(Context context) {
        if (format == null) return 0;
        switch (format) {
            case PDF:
                return R.drawable.i_format_pdf_24;
            case AUDIO:
                return R.drawable.i_format_audio_24;
            case VIDEO:
                return R.drawable.i_format_video_24;
            default:
                return R.drawable.i_format_ebook_24;
        }
    }

    /** The format's display name; an unknown key is shown as given. */
    public String getFormatted() {
        return format == null ? key : format.label;
    }

    public String getDescription() {
        return getFormatted();
    }

    public boolean isEbook() {
        return format == Format.EBOOK || format == Format.PDF;
    }

    public boolean isAudio() {
        return format == Format.AUDIO;
    }

    public boolean isVideo() {
        return format == Format.VIDEO;
    }

    public boolean isPdf() {
        return format == Format.PDF;
    }

    public boolean isReadium() {
        return format == Format.EBOOK;
    }

    /** A downloaded copy of a known format is a file the user may delete. */
    public boolean canBeDeleted() {
        return format != null;
    }
}
