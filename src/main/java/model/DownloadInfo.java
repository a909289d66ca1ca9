package model;

/**
 * The progress of a record's download: which record, its state, the percentage done, the part
 * being fetched, and the sizes (as the download service reports them, in text).
 */
public class DownloadInfo {
    private String recordid;
    private int state;
    private int progress;
    private int current;
    private String size;
    private String downloaded;

    public DownloadInfo() {
    }

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(String downloaded) {
        this.downloaded = downloaded;
    }
}
