package network;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds Retrofit services for a base URL, with JSON through Gson. Their RxJava calls run
 * asynchronously, so their results arrive off the main thread.
 */
public class RetrofitBuilder {
    private String baseUrl;

    public static RetrofitBuilder newInstance() {
        return new RetrofitBuilder();
    }

    public RetrofitBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        return this;
    }

    public <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createAsync())
                .build()
                .create(service);
    }
}
