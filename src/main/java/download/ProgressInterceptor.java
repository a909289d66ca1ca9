/*
 * Adds the app's User-Agent header to each request through the client and wraps the response body
 * so that reading it reports progress to the listener.
 */
package download;

import app.utils.AppUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ProgressInterceptor implements Interceptor {

    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder newRequest = chain.request().newBuilder();
        newRequest.header("User-Agent", AppUtils.getUserAgent());

        // The body is wrapped, not read, so progress arrives only as the caller consumes it.
        Response originalResponse = chain.proceed(newRequest.build());
        return originalResponse.newBuilder()
                .body(new ProgressResponseBody(originalResponse.body(), listener))
                .build();
    }

}
