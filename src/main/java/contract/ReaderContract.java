package contract;

import content.ReaderContent;

/** What the reader's navigation bar asks of its presenter beside page turns. */
public interface ReaderContract {
    ReaderContent getContentModel();

    void reload();

    void setProgress(double progress);

    void pause();

    void openMenu();
}
