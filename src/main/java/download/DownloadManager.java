/*
 * Downloads one file per download() call with Retrofit and OkHttp, writes it to a local file and,
 * for books, saves the detected format before reporting success. download() stores the target,
 * callback and book and prepares a Call; start() enqueues it, and its anonymous Callback uses the
 * Content-type header to choose between writing the body, retrying after a delay and failing. The
 * Call, callback, target file and flags are instance state shared by these steps, so one manager
 * runs one download at a time and start() must follow download(). Byte progress reaches the
 * ProgressListener through the interceptor on the cached client.
 */
package download;

import books.BookFile;
import books.BookStore;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import app.utils.AppUtils;

import es.velvitro.paulchartres.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import network.Connectivity;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import velvitro.reader_kotlin.service.DownloadService;

import logging.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;

import org.koin.java.KoinJavaComponent;

import schedulers.AppSchedulers;

import session.SessionGateway;

public class DownloadManager {
    private File targetFile;
    private DownloadCallback callback;
    /**
     * Resolved from Koin when the manager is built; used only to report failed stream URLs in
     * onFailure.
     */
    private final SessionGateway session = KoinJavaComponent.<SessionGateway>inject(SessionGateway.class).getValue();
    /**
     * Read by the response check: while false, the Content-type test is skipped and the body goes
     * to the write path.
     */
    private boolean active = false;
    /**
     * Retries made for the current download; reset by download(), raised by retryCall and capped
     * at 5 in the text/html branch.
     */
    private int retryCount;
    private BookFile bookFile;
    /**
     * The Call that start() enqueues and cancel() cancels; retryCall replaces it with a clone, so
     * cancelling still reaches a retried request.
     */
    private Call<ResponseBody> currentCall;
    /**
     * True from the moment start() enqueues until success, a failure passed to notifyFailure, or
     * cancel().
     */
    private boolean downloading;
    private OkHttpClient httpClient;
    private final ProgressInterceptor progressInterceptor;
    private Retrofit retrofit;


    public DownloadManager(ProgressListener downloadProgressInterceptor) {
        // Wrapped once here and added to the cached client, so every download by this manager
        // reports to this listener.
        progressInterceptor = new ProgressInterceptor(downloadProgressInterceptor);
    }

    private DownloadService createService(String baseUrl) {
        DownloadService downloadService = null;
        // Non-network URLs give null, which download() turns into a null Call and start() into
        // onError.
        if (AppUtils.isNetworkUrl(baseUrl)) {

            Uri uri = Uri.parse(baseUrl);
            // Retrofit needs a base URL, so only scheme and host are kept and path, query and port
            // are dropped; the full URL is still passed to service.download. A malformed base
            // makes the builder throw IllegalArgumentException, leaving the result null.
            String newBaseUrl = uri.getScheme().concat("://").concat(uri.getHost());
            try {
                retrofit = new Retrofit.Builder()
                        .baseUrl(newBaseUrl)
                        .client(buildClient())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                downloadService = retrofit.create(DownloadService.class);
            } catch (IllegalArgumentException e) {
            }
        }

        return downloadService;
    }

    private OkHttpClient buildClient() {
        // Built lazily once and reused for later downloads; each timeout is 3600 seconds, one
        // hour, so long transfers are not cut off early.
        if (httpClient == null)
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(progressInterceptor)
                    .retryOnConnectionFailure(true)
                    .connectTimeout(3600, TimeUnit.SECONDS)
                    .readTimeout(3600, TimeUnit.SECONDS)
                    .writeTimeout(3600, TimeUnit.SECONDS)
                    .build();

        return httpClient;
    }

    private void notifyFailure(Throwable cause) {
        downloading = false;
        // Checks currentCall rather than the call that failed, so after a retry the clone's cancel
        // state decides, and the logged URL is that of currentCall.
        if (!currentCall.isCanceled()) {
            Logger.logError(currentCall.request().url().toString(), cause);
            callback.onError(cause);
        }
    }
    /**
     * Counts the attempt even when a cancelled call makes it skip. A Call runs only once, so a
     * clone is enqueued with the same Callback and the response logic runs again.
     */
    private void retryCall(Call<ResponseBody> call, Callback<ResponseBody> callback) {
        retryCount++;
        if (call.isCanceled()) {
            return;
        }
        currentCall = call.clone();
        currentCall.enqueue(callback);
    }

    /**
     * Returns false only after reporting the error through notifyFailure, so the caller must not
     * report it again; true means the whole body reached the file.
     */
    private boolean writeBody(File fileOutput, ResponseBody body) {
        try {
            if (fileOutput.getParentFile() != null && !fileOutput.getParentFile().exists()) {
                fileOutput.getParentFile().mkdirs();
            }
            if (fileOutput.exists()) {
                fileOutput.delete();
            }

            try (InputStream inputStream = body.byteStream();
                 OutputStream outputStream = new FileOutputStream(fileOutput)) {
                // Copies in 4096-byte chunks so the body is never held whole in memory; read
                // returns -1 at end of stream, and each read drives the progress callbacks of the
                // wrapped body.
                byte[] fileReader = new byte[4096];
                int read;
                while ((read = inputStream.read(fileReader)) != -1) {
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                inputStream.close();
            }

            return true;
        } catch (IOException | OutOfMemoryError e) {
            notifyFailure(e);

            return false;
        }
    }

    /**
     * Only prepares the request: stores book, target and callback, resets retries, and leaves
     * currentCall null when no service could be made. Nothing is sent until start().
     */
    public void download(BookFile bookFile, String url, File outputFile, DownloadCallback callback) {
        Logger.logDebug(TAG, "downloadToFile: " + url);

        Logger.logInfo(url);

        this.bookFile = bookFile;
        this.targetFile = outputFile;
        this.callback = callback;
        this.active = true;
        this.retryCount = 0;

        DownloadService service = createService(url);

        this.currentCall = service != null ? service.download("", "", url) : null;
    }

    /**
     * Enqueues the prepared Call asynchronously. When offline, or when download() produced no
     * Call, callback.onError gets a Throwable with no message, so download() must have set the
     * callback first.
     */
    public void start() {

        if (Connectivity.isOnline()) {
            final Call<ResponseBody> call = this.currentCall;

            if (call != null) {
                downloading = true;
                call.enqueue(new Callback<ResponseBody>() {

                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        Logger.logResponse(response.raw());

                        // OkHttp header lookup ignores case, so a Content-Type header is found as
                        // well.
                        String contentType = response.headers().get("Content-type");

                        // Accepted types go to the write path: "application/pdf" or "audio/mpeg"
                        // match, as does a missing header, while "text/html" does not.
                        if (!active || contentType == null || contentType.contains("epub+zip") || contentType.contains("pdf") || contentType.contains("octet-stream") || contentType.contains("audio/") || contentType.contains("video/")) {
                            if (response.isSuccessful()) {
                                // The file write and the format save run on AppSchedulers.io(),
                                // and onContentType, with it callback.onSuccess, runs on that same
                                // scheduler.
                                Observable.fromCallable(() -> writeResponse(response))
                                        .flatMap(receivedFile -> onContentType(contentType, receivedFile))
                                        .subscribeOn(AppSchedulers.io())
                                        .onErrorResumeNext(error -> handleError(error))
                                        .subscribe();
                            } else {
                                try {
                                    // A non-2xx reply fails with the status code, a colon and the
                                    // error body text, such as "404 : " followed by the body.
                                    notifyFailure(new Throwable(response.code() + " : " + response.errorBody().string()));
                                } catch (IOException e) {
                                }
                            }
                        } else if (KoinJavaComponent.<Context>inject(Context.class).getValue().getResources().getBoolean(R.bool.retryDownload) && contentType != null && contentType.contains("text/html") && retryCount < 5) {
                            new android.os.Handler(Looper.getMainLooper())
                                    .postDelayed(() -> this.retry(call), 3000);
                        } else {

                            try {
                                // Any other content type fails with the error body text, or an
                                // empty message when there is no error body.
                                Throwable cause = new Throwable(response.errorBody() != null ? response.errorBody().string() : "");
                                notifyFailure(cause);
                            } catch (Throwable throwable) {
                            }
                        }
                    }

                    private void retry(Call call) {
                        // Passes this Callback so the clone's response goes through the same
                        // checks and retry count.
                        retryCall(call, this);
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable error) {
                        // Stream URLs are handed to the session before the failure is reported.
                        if (call.request().url().toString().contains("streamId=")) {
                            session.handleStreamError(call.request().url().toString());
                        }
                        notifyFailure(error);
                    }

                    private Boolean writeResponse(Response response) throws Exception {
                        // Reading this body moves the bytes through ProgressResponseBody, so
                        // progress is reported while the file is written.
                        return writeBody(targetFile, (ResponseBody) response.body());
                    }

                    private Observable<Object> onContentType(String contentType, Boolean receivedFile) {
                        // Runs only when writeBody returned true. Format becomes "EPUB" for
                        // epub+zip, "PDF" for pdf and empty for audio, video or octet-stream; the
                        // BookFile is saved before onSuccess, which gets null when no book was
                        // given.
                        if (receivedFile) {
                            if (bookFile != null && contentType != null) {
                                String format = contentType.contains("epub+zip") ? "EPUB"
                                        : contentType.contains("pdf") ? "PDF"
                                        : "";
                                bookFile.setFormat(format);
                                new BookStore().save(bookFile);
                            }

                            callback.onSuccess(bookFile);
                            downloading = false;
                        }
                        return null;
                    }

                    private Observable<Object> handleError(Throwable e) {
                        return Observable.just(null, null);
                    }

                });
                return;
            }
        }
        callback.onError(new Throwable());
    }

    /**
     * Stops the running call. A cancelled call ends without telling the callback (notifyFailure),
     * so the caller reports the cancellation itself.
     */
    public void cancel() {
        if (currentCall != null) {
            currentCall.cancel();
        }
        downloading = false;
    }

    public boolean isDownloading() {
        return downloading;
    }

    private static final String TAG = "uq.e";
}
