package velvitro.reader.loader;

/**
 * Callback pair for the start and the end of a load.
 */
public interface LoadCallback {

    void onLoadStarted();

    void onLoadFinished();

}
