/*
 * Extends DownloadInfo with an index, a percent and an elapsed time. One constructor starts a new
 * entry for a record at progress 100 with zero size and downloaded amount. The other copies every
 * field from an existing DownloadInfo.
 */
package progress;

import model.DownloadInfo;

import timber.log.Timber;

public class DownloadProgress extends DownloadInfo {

    private int index = 0;

    private double percent = 0;
    private long elapsedTime;

    public DownloadProgress(String idRecord, int current) {
        super();

        setRecordid(idRecord);
        setProgress(100);

        setCurrent(current);
        setSize("0");
        setDownloaded("0");
    }

    public DownloadProgress(DownloadInfo progress) {
        super();

        try {
            // The index is parsed from the size string, so a size such as "2048" gives 2048. A
            // non-numeric or null size throws NumberFormatException, which leaves index at 0 and
            // logs a warning.
            this.index = Integer.parseInt(progress.getSize());
        }
        catch (NumberFormatException e) {
            this.index = 0;
            Timber.tag(getClass().getName()).w(e.getLocalizedMessage());
        }

        setRecordid(progress.getRecordid());
        setState(progress.getState());
        setProgress(progress.getProgress());
        setCurrent(progress.getCurrent());
        setSize(progress.getSize());
        setDownloaded(progress.getDownloaded());
    }

    public int getIndex() {
        return this.index;
    }

    public long getElapsedTime() {
        return elapsedTime;
    }

    public void setElapsedTime(long time) {
        this.elapsedTime = time;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

}
