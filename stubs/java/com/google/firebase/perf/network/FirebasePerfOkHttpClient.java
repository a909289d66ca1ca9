// Stand-in for Firebase Performance Monitoring (firebase-perf), which is not served here. It
// measures nothing and hands each call on to OkHttp.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
