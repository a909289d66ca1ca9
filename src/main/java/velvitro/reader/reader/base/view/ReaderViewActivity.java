/*
 * Runs the book reader screen. It reads the book's path, id and streaming flag from the launching
 * intent, builds a BookController and a ContainerReaderFragment, and opens the book file on the io
 * scheduler once the activity is created. As the ReaderHost it passes calls between the
 * controller, the container and the panels laid over the reader (settings dialog, search, notes
 * and bookmarks). It keeps currentFragment as the panel on screen, so back either returns to the
 * reader or closes it. It also handles immersive mode, keep-screen-on, FLAG_SECURE and the result
 * sent back to the caller on close.
 */
package velvitro.reader.reader.base.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ActionMode;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.widget.StyledDialogBuilder;

import app.utils.AppUtils;

import butterknife.BindBool;
import butterknife.ButterKnife;

import kotlin.Unit;

import java.io.File;

import books.BookData;
import results.FoundValue;
import java.util.List;

import format.BookFormat;

import controller.BookController;

import velvitro.reader.reader.annotations.view.ReaderContentsViewFragment;
import velvitro.reader.reader.containerReader.view.ContainerReaderFragment;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;
import velvitro.reader.reader.settings.view.ReaderSettingsViewFragment;

import app.options.BaseActivity;

import kotlin.jvm.functions.Function1;

import host.ReaderHost;

import settings.BookSettings;

import font.FontStyle;

import notes.AnnotationItem;

import org.koin.java.KoinJavaComponent;

import schedulers.AppSchedulers;

import analytics.Analytics;

import reader.search.ui.SearchWordFragment;

import errors.BookErrorLogger;

import es.velvitro.paulchartres.R;

import rx.Single;

public class ReaderViewActivity extends BaseActivity implements ReaderHost {
    /**
     * ButterKnife.bind in onCreate fills this from a boolean resource. When it is false, the
     * window gets FLAG_SECURE while resumed, which blocks screenshots and screen recording of the
     * page.
     */
    @BindBool(R.bool.hasCaptureScreen)
    boolean hasCaptureScreen;
    /* Objetos */
    private BookController bookController;
    /**
     * Both stay null, and openStreaming stays false, when the launching intent has no extras;
     * bookId then goes to the controller and into the error result as null.
     */
    private String bookId, bookPath;
    private boolean openStreaming;
    /* Fragment */
    private ReaderContentsViewFragment contentsFragment;
    private ReaderSettingsViewFragment settingsFragment;
    private ContainerReaderFragment containerFragment;
    /**
     * The fragment on screen: the container at start, then whichever panel showFragment last
     * showed. onBackPressed uses it to choose between closing the reader and going back to the
     * container.
     */
    Fragment currentFragment;

    /**
     * Cierra con error
     */
    private void closeWithError()
    {
        //devolver visibilidad a la barra
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        // Same order as closeWithSuccess: the container is torn down, then the book is closed, but
        // streaming is not stopped on this path.
        containerFragment.onDestroy();

        bookController.closeBook(getContext());

        // Result code -2 carries request_error_book set to the book id, unlike closeWithSuccess,
        // which sends RESULT_OK with no data.
        setResult(-2, new Intent().putExtra("request_error_book", bookId));
        finish();
    }

    private void readIntentExtras(Intent bundle)
    {
        // Any missing key leaves its field as Bundle returns it: null for the two strings and
        // false for the streaming flag.
        if (bundle != null && bundle.getExtras() != null)
        {
            bookPath = bundle.getExtras().getString("request_open_book_path");
            bookId = bundle.getExtras().getString("request_open_book_id");
            openStreaming = bundle.getExtras().getBoolean("request_open_streaming");
        }
    }

    private Boolean openBook() throws Exception
    {
        // This blocking call runs on the io scheduler from onPostCreate. The flag tells the
        // controller whether the container's reader view is the Readium one, and the true result
        // is discarded by the subscriber.
        bookController.openBookFile(bookId, bookPath, getContainerView().getReaderView() instanceof ReadiumContainerItemView);
        return true;
    }

    @Override
    public void onActionModeStarted(ActionMode mode)
    {
        // Every action mode is cleared, closed and finished as it starts, so the system's own
        // selection bar does not stay up; selection is handled through onTextSelectionStarted and
        // the container's menus instead.
        mode.getMenu().clear();
        mode.getMenu().close();
        mode.finish();
        super.onActionModeStarted(mode);
    }

    private void showFragment(String fragment)
    {
        // Pending commits, such as the add in showSearch, run first so the new panel can be found
        // by its tag. Nothing happens at all if the current fragment is not attached.
        getSupportFragmentManager().executePendingTransactions();
        if (currentFragment.isAdded())
        {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            // Hide and show are separate back-stack entries, so each switch adds two entries to
            // the back stack.
            ft.hide(currentFragment);
            ft.addToBackStack(null);
            ft.commit();

	        /* refresh Fragment object */
            getSupportFragmentManager().executePendingTransactions();

            // The tag must name a fragment that is already added; the fragment found becomes
            // current before it is shown.
            currentFragment = getSupportFragmentManager().findFragmentByTag(fragment);

            ft = getSupportFragmentManager().beginTransaction();
            ft.show(currentFragment);
            ft.addToBackStack(null);
            ft.commit();

            getSupportFragmentManager().executePendingTransactions();

            invalidateOptionsMenu();
        }
    }

    public void resetTextSelection()
    {
        containerFragment.resetTextSelection();
        hideSystemUi();
    }

    private void allowScreenOff()
    {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void applyReaderTheme(BookSettings readerTheme)
    {
        containerFragment.setReaderTheme(readerTheme);
        // settingsFragment is assigned only in showSettings, so this expects settings to have been
        // shown. The contents panel gets the theme read back from the container, not the argument.
        settingsFragment.setTheme(readerTheme.getTheme());
        //si el fragmento de contenidos existe le seteamos el tema
        if (contentsFragment != null) contentsFragment.setTheme(containerFragment.getReaderTheme().getTheme());
    }

    @Override
    public void onOpenBookError(String error)
    {
        BookErrorLogger.logOpenError(bookId, error);
        // runOnUiThread is used because the dialog must be built on the main thread, while the
        // book opens on the io scheduler.
        runOnUiThread(this::showOpenBookError);
    }

    public void closeWithSuccess()
    {
        containerFragment.onDestroy();

        bookController.closeBook(getContext());

        // Streaming is stopped only for books opened in streaming mode, and only after the book is
        // closed.
        if (openStreaming) bookController.stopStreaming(bookId);

        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void goToNextChapter()
    {
        if (containerFragment != null)
        {
            containerFragment.goToNextChapter();
        }
    }

    @Override
    public BookFormat getBookFormat()
    {
        // A Readium view gives FIXED_LAYOUT or EPUB by its layout flag; any other reader view
        // counts as PDF. For example, a Readium view whose isFixedLayout() is false gives EPUB.
        return getContainerView().getReaderView() instanceof ReadiumContainerItemView
                ? (((ReadiumContainerItemView) getContainerView().getReaderView()).isFixedLayout() ? BookFormat.FIXED_LAYOUT : BookFormat.EPUB)
                : BookFormat.PDF;
    }

    @Override
    public void showSettings(Boolean react)
    {
        hideSystemUi();
        // A new dialog is built on each call and replaces the stored one, which dismissSettings
        // and onConfigurationChanged later dismiss. Its theme is set after show, from the
        // container's current settings.
        settingsFragment = ReaderSettingsViewFragment.newInstance(react);
        settingsFragment.setOnCloseListener(this::onSettingsClosed);
        settingsFragment.setController(bookController);
        settingsFragment.setThemeListener(bookController);
        settingsFragment.show(getSupportFragmentManager(), null);
        settingsFragment.setTheme(containerFragment.getReaderTheme().getTheme());
    }

    @Override
    public void showSearch()
    {
        hideSystemUi();
        resetToolbar();
        setToolbarElevation(true);
        final SearchWordFragment searchWordFragment = SearchWordFragment.Companion.newInstance();
        // The theme is passed only when both the container and its settings exist; otherwise the
        // search panel keeps its default.
        if (this.containerFragment != null) if (this.containerFragment.getReaderTheme() != null)
        {
            searchWordFragment.setTheme( this.containerFragment.getReaderTheme().getTheme() );
        }
        // The fragment is tagged with its class name so showFragment can find it.
        // commitAllowingStateLoss lets the add go through even after state is saved.
        getSupportFragmentManager().beginTransaction().add(R.id.reader_container, searchWordFragment, SearchWordFragment.class.getName()).commitAllowingStateLoss();
        showFragment(SearchWordFragment.class.getName());
    }

    private void keepScreenOn()
    {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public void setToolbarElevation(final boolean elevation)
    {
        // true gives a flat bar (0) and false an elevation of 4; both overlay panels call this
        // with true.
        final float elev = elevation ? 0 : 4.0f;
        if(getSupportActionBar() != null)
            getSupportActionBar().setElevation(elev);
    }

    @Override
    public void loadAnnotations(final String bookId, final Function1<? super List<AnnotationItem>, Unit> callback)
    {
        // This does nothing when the container is missing, and the callback is then never called.
        if (containerFragment != null) containerFragment.loadAnnotations(bookId, callback);
    }

    @Override
    public void onAnnotationsMenuSelected(FontStyle menuId)
    {
        // Returns to the reader and resets it before the annotations menu opens over it.
        showFragment(ContainerReaderFragment.class.getName());
        resetReader();
        containerFragment.showAnnotationsMenu(menuId);
    }

    @Override
    public void onAnnotationSelected(String bookId, String annotationId)
    {
        containerFragment.addBookmark(bookId, annotationId);
        containerFragment.updateSelection(bookId, annotationId);
    }

    @Override
    public void onTextSelectionStarted(int x, int y, boolean showMenu)
    {
        new StringBuilder().append("onActionSelectTextModStart: ").append(x).append(" ; ").append(y);
        // The previous selection is cleared, and the system bars hidden again, before the new
        // selection is handled.
        hideSystemUi();
        resetTextSelection();
        // When showMenu is false, only the selected text is requested. The flag passed below is
        // true when y lies in the bottom half: on a 1920-pixel-high screen the limit is 960, so y
        // 1000 gives true and y 900 gives false.
        if (showMenu)
        {
            containerFragment.showSearchHighlight(x, y);
        }
        // la seleccion esta en la mitad inferior de la pantalla
        containerFragment.requestSelectedText(y > AppUtils.getScreenHeight(getContext()) / 2);
    }

    @Override
    public void setReaderTitle(String title)
    {
        super.setTitle(title);
        if (containerFragment != null)
        {
            containerFragment.reapplyTheme();
        }
    }

    @Override
    public void onSearchResultSelected(String bookId, String annotationId)
    {
        // Like the annotation path but without resetting the reader: floating menus close, then
        // addBookmark gets the book and annotation ids.
        showFragment(ContainerReaderFragment.class.getName());
        containerFragment.hideFloatingMenus();
        containerFragment.addBookmark(bookId, annotationId);
    }

    @Override
    public void showNotesAndBookmarks()
    {
        setToolbarElevation(true);
        ((Analytics) KoinJavaComponent.get(Analytics.class)).trackEvent("EVENT_READER_OPEN_NOTES_AND_BOOKMARKS");

        // The book's title is read without a null check, so this expects the controller to hold a
        // book. A new panel is built and added on each call.
        contentsFragment = ReaderContentsViewFragment.newInstance(bookController.getBook().getTitle(), bookController.isStreaming());
        getSupportFragmentManager().beginTransaction().add(R.id.reader_container, contentsFragment, ReaderContentsViewFragment.class.getName()).commitAllowingStateLoss();
        showFragment(ReaderContentsViewFragment.class.getName());

        //le seteamos el tema del lector
        if (this.containerFragment != null) if (this.containerFragment.getReaderTheme() != null)
            contentsFragment.setTheme(this.containerFragment.getReaderTheme().getTheme());
    }

    @Override
    public void onSetupComplete()
    {
        bookController.pauseBook();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reader_viewer);
        // Binding fills hasCaptureScreen, which onResume and onPause read later.
        ButterKnife.bind(this);
        hideSystemUi();
        setupToolbar();
        // Extras are read before the controller is built, because init takes the book id.
        readIntentExtras(getIntent());
        bookController = new BookController(this);
        bookController.init(bookId);

        containerFragment = ContainerReaderFragment.newInstance();
        currentFragment = containerFragment;

        // commitNow attaches the container synchronously, so getContainerView can be used by
        // openBook from onPostCreate.
        getSupportFragmentManager().beginTransaction().add(R.id.reader_container, containerFragment, ContainerReaderFragment.class.getName()).commitNow();

        //mantener la pantalla encendida cuando el lector se esta usando
        if (bookController.isKeepScreenOn()) keepScreenOn();
        initViews();
    }

    @Override
    protected void onDestroy()
    {
        // The keep-screen-on flag is cleared before the activity goes away.
        releaseResources();
        super.onDestroy();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (!hasCaptureScreen) getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState)
    {
        super.onPostCreate(savedInstanceState);
        // Any exception from openBook becomes false through ignoreError, so the subscription sees
        // no error, and the result is dropped.
        Single.fromCallable(this::openBook).onErrorReturn(ReaderViewActivity::ignoreError).subscribeOn(AppSchedulers.io()).subscribe();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // FLAG_SECURE is on only while the activity is resumed, and only when hasCaptureScreen is
        // false; onPause takes it off again.
        if (!hasCaptureScreen) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        if (containerFragment != null)
        {
            containerFragment.reapplyTheme();

            // After resume the system bars are hidden again only while the text-to-speech view is
            // shown.
            if(containerFragment.isTtsShown())
                hideSystemUi();
        }
    }

    @Override
    public void onBackPressed()
    {
        // On the reader itself, back restores the normal system-bar layout flags and closes with
        // RESULT_OK; on any panel it returns to the reader instead.
        if (currentFragment instanceof ContainerReaderFragment)
        {
            //devolver visibilidad a la barra
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            closeWithSuccess();
        }
        else
        {
            showFragment(ContainerReaderFragment.class.getName());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        // The settings dialog is dismissed first, then the toolbar and theme are set up again and
        // the reader menu is hidden.
        if (settingsFragment != null) settingsFragment.dismiss();
        setupToolbar();
        containerFragment.reapplyTheme();
        containerFragment.showReaderMenu(false);
    }

    private void displayText(String text)
    {
        containerFragment.showSnackbar(text);

    }

    @Override
    public void showSelectedText(String text)
    {
        // Null or empty text shows nothing. Otherwise runOnUiThread shows the snackbar at once on
        // the main thread, or posts it there from any other thread.
        if (text != null && !text.isEmpty()) runOnUiThread(() -> displayText(text));
    }

    @Override
    public void dismissSettings()
    {
        if (settingsFragment != null)
        {
            settingsFragment.dismiss();
        }
    }

    @Override
    public void setKeepScreenOn(boolean isActive)
    {
        if (isActive) keepScreenOn();
        else allowScreenOff();
    }

    public ContainerReaderView getContainerView()
    {
        return containerFragment;
    }

    private static Boolean ignoreError(Throwable throwable)
    {
        // Maps any failure to open the book to false, which the subscriber ignores.
        return false;
    }

    private void onErrorAccepted(DialogInterface dialogInterface, int which)
    {
        // The book file at bookPath is deleted before the reader closes with the error result.
        File fileBook = new File(bookPath);
        fileBook.delete();
        closeWithError();
    }

    private void onSettingsClosed()
    {
        refreshSystemUi();
    }

    private void showOpenBookError()
    {
        // The dialog shows only when a path is known, so onErrorAccepted never builds a File from
        // a null path. It cannot be cancelled, so accepting is the only way out.
        if (bookPath != null && !bookPath.isEmpty())
        {
            new StyledDialogBuilder(this)
                    .messageFromResource(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK)
                    .setCancelable(false)
                    .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, this::onErrorAccepted).show();
        }
    }

    @Override
    public void restartReading()
    {
        containerFragment.restartReading();
    }

    @Override
    public boolean isStreaming()
    {
        return openStreaming;
    }

    @Override
    public BookController getBookController()
    {
        return bookController;
    }

    @Override
    public Context getContext()
    {
        return this;
    }

    @Override
    public void updateLayout()
    {
        containerFragment.updateReaderLayout();
    }

    @Override
    public void resetReader()
    {
        containerFragment.resetReader();
    }

    @Override
    public void onReaderStopped()
    {
        // The reset is skipped once the activity is finishing.
        if (!isFinishing()) resetReader();
    }

    @Override
    public boolean isReadingMode()
    {
        // Returns false when no container exists.
        return containerFragment != null && containerFragment.isReadingMode();
    }

    private void hideSystemUi()
    {
        enterImmersiveMode();
    }

    /** After a panel over the reader closed, the system bars go away again. */
    private void refreshSystemUi()
    {
        enterImmersiveMode();
    }

    private void setupToolbar()
    {
        showBackArrow();
    }

    /** The panels shown over the reader bring their own title bar. */
    private void resetToolbar()
    {
        hideActionBarIfShown();
    }

    private void initViews()
    {
        // The title is set only when both the book and its title are non-null.
        if (bookController.getBook() != null && bookController.getBook().getTitle() != null) setReaderTitle(bookController.getBook().getTitle());
    }

    private void releaseResources()
    {
        allowScreenOff();
    }

    public void showReaderToolbar()
    {
        ensureActionBarShown();
    }

    public void hideReaderToolbar()
    {
        hideActionBarIfShown();
    }

    public void refreshReaderToolbar()
    {
        setupToolbar();
        if (containerFragment != null) containerFragment.reapplyTheme();
    }

    @Override
    public BookData getBook()
    {
        return bookController.getBook();
    }

    /** Only a free book's text may be copied. */
    @Override
    public boolean isCopyEnabled()
    {
        // The flag is read from the launch intent on each call; a missing extra means false, so
        // copying stays off unless the launcher sets it.
        return getIntent().getBooleanExtra("request_open_free_book", false);
    }

    /**
     * The navigation bar's arrows turn the page in the reader view itself: the bar shows only
     * with the menus, where the container's page turns (for taps and swipes) close the menus.
     */
    @Override
    public void nextPage()
    {
        getContainerView().getReaderView().goNextPage();
    }

    /** showIndex is the reader view's step back one page. */
    @Override
    public void previousPage()
    {
        getContainerView().getReaderView().showIndex();
    }

    /**
     * A non-Readium (PDF) reader view always gives true; a Readium view gives its own hasNextPage.
     */
    @Override
    public boolean hasContinuation()
    {
        // A PDF tells its last page itself when one turns past it.
        return !(getContainerView().getReaderView() instanceof ReadiumContainerItemView)
                || ((ReadiumContainerItemView) getContainerView().getReaderView()).hasNextPage();
    }

    @Override
    public void setBookmarked(Boolean bookmarked)
    {
        // true shows the bookmark in the container and false hides it.
        if (bookmarked) containerFragment.onBookmarkShown();
        else containerFragment.onBookmarkHidden();
    }

    @Override
    public void onReaderVisible()
    {
        hideSystemUi();
    }

    @Override
    public void onMenusHidden()
    {
        hideSystemUi();
    }

    /** Search runs over the book's files, which a streamed book does not keep. */
    @Override
    public void searchText(String text, Function1<? super List<FoundValue>, Unit> callback)
    {
        // For streamed books the container shows its not-available notice and the callback is
        // never called.
        if (openStreaming) containerFragment.showStreamingSearchNotAvailable();
        else bookController.search(text, callback);
    }
}
