/*
 * Creates a HoldsServices implementation from the shared RetrofitProvider's Retrofit; the Context
 * only builds a CacheConfig kept in a field.
 */
package holds;

import android.content.Context;

import cache.CacheConfig;

import velvitro.reader.holds.model.network.HoldsServices;

import network.RetrofitProvider;

public class HoldsServiceFactory {

    private final RetrofitProvider retrofit;
    private final CacheConfig cache;

    public HoldsServiceFactory(Context context) {
        retrofit = RetrofitProvider.getInstance();
        cache = new CacheConfig(context);
    }

    public HoldsServices createHoldsService() {
        return retrofit.getRetrofit().create(HoldsServices.class);
    }
}
