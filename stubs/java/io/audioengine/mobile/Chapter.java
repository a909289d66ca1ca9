// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: one chapter
// of a title (part and chapter number, its audio URL and length). Two chapters are equal when
// they are the same part and chapter of the same title.
package io.audioengine.mobile;

import java.util.Objects;

public class Chapter {
    private final String contentId;
    private final int part;
    private final int chapter;
    private final String title;
    private final long duration;
    private final String url;
    private final String playlistToken;
    private DownloadStatus downloadStatus = DownloadStatus.NOT_DOWNLOADED;

    public Chapter() {
        this("", 0, 0, "", 0L, "", "");
    }

    public Chapter(String contentId, int part, int chapter, String title, long duration, String url,
                   String playlistToken) {
        this.contentId = contentId;
        this.part = part;
        this.chapter = chapter;
        this.title = title;
        this.duration = duration;
        this.url = url;
        this.playlistToken = playlistToken;
    }

    public String getContentId() {
        return contentId;
    }

    public int getPart() {
        return part;
    }

    public int getChapter() {
        return chapter;
    }

    public String getTitle() {
        return title;
    }

    /** Milliseconds. */
    public long getDuration() {
        return duration;
    }

    public String getUrl() {
        return url;
    }

    public String getPlaylistToken() {
        return playlistToken;
    }

    public String playlistToken() {
        return playlistToken;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String friendlyName() {
        return "Part " + part + ", Chapter " + chapter;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Chapter)) {
            return false;
        }
        Chapter other = (Chapter) o;
        return part == other.part && chapter == other.chapter && contentId.equals(other.contentId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(contentId, part, chapter);
    }
}
