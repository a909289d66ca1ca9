/*
 * Events a reader screen receives: load error, ready, page loaded, fullscreen toggle.
 */
package callbacks;

public interface ReaderEvents {

    void onLoadError();

    void onReady();

    void onPageLoaded();

    void setFullscreen(boolean enabled);
}
