/*
 * Static helpers that send messages to Timber. They log at info level under the "Velvitro" tag
 * unless a tag is given, at debug level for logDebug, and at error level with the cause for
 * logError.
 */
package logging;

import android.content.Context;

import okhttp3.Response;
import timber.log.Timber;

/** The app's log: messages, errors and HTTP responses go to Timber (the system log). */
public class Logger {

    private static final String TAG = "Velvitro";

    private final Context context;

    public Logger(Context context) {
        this.context = context;
    }

    public static void log(String message) {
        Timber.tag(TAG).i(message);
    }

    public static void log(String tag, String message) {
        Timber.tag(tag).i(message);
    }

    public static void logInfo(String message) {
        Timber.tag(TAG).i(message);
    }

    public static void logDebug(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void logError(String message, Throwable cause) {
        Timber.tag(TAG).e(cause, message);
    }

    public static void logResponse(Response response) {
        // The response is logged as its status code, method and request URL, passed as Timber
        // format arguments, for example 200, GET and the URL.
        Timber.tag(TAG).i("%d %s %s", response.code(), response.request().method(), response.request().url());
    }
}
