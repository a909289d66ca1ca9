/*
 * Forwards reader screen actions: page turns, bookmarks and continuation checks go to the
 * ReaderHost; reload, progress, pause and menu go to its book controller; scroll, back, exit and
 * the theme config go to the view. Content is loaded from a ReaderStore by the book id read once
 * from the host at construction.
 */
package reader;

import velvitro.reader.reader.containerReader.view.ContainerReaderView;

import host.ReaderHost;

import store.ReaderStore;

import content.ReaderContent;

import theme.ThemeConfig;

import contract.ReaderContract;

public class ReaderPresenter implements ReaderContract {

    private final ReaderHost readerModel;
    private final String bookId;
    private final ContainerReaderView view;
    private final ReaderStore store;

    public ReaderPresenter(ContainerReaderView view, ReaderHost readerModel) {
        this.view = view;
        this.readerModel = readerModel;
        // The id is fixed here, so content loads keep this book even if the host later returns
        // another.
        this.bookId = readerModel.getBook().getId();
        this.store = new ReaderStore();
    }

    @Override
    public ReaderContent getContentModel() {
        // Same as getContent(); each call runs store.load again.
        return getContent();
    }

    @Override
    public void reload() {
        readerModel.getBookController().reload();
    }

    public void nextPage() {
        readerModel.nextPage();
    }

    public void previousPage() {
        readerModel.previousPage();
    }

    @Override
    public void setProgress(double progress) {
        readerModel.getBookController().setProgress(progress);
    }

    public void seekTo(double currentProgress) {
        view.setScrollProgress(currentProgress);
    }

    public void showMenu() {
        view.handleBack();
    }

    public void setBookmarked(Boolean bookmarked) {
        readerModel.setBookmarked(bookmarked);
    }

    public void closeReader() {
        view.exitReader();
    }

    public boolean canContinue() {
        return readerModel.hasContinuation();
    }

    public void addListener(ThemeConfig config) {
        view.onTtsStateChanged(config);
    }

    @Override
    public void pause() {
        readerModel.getBookController().pause();
    }

    @Override
    public void openMenu() {
        readerModel.getBookController().openMenu();
    }

    public ReaderContent getContent() {
        return store.load(bookId);
    }
}
