/*
 * Creates network clients for the translate and wiki service interfaces. The base URL is read once
 * from the BASE_URL string resource, and each create call sets it on the one shared
 * RetrofitBuilder before building the requested interface.
 */
package selectedtext;

import android.content.Context;

import es.velvitro.paulchartres.R;

import velvitro.reader.reader.selectedText.model.network.ClientTranslateService;
import velvitro.reader.reader.selectedText.model.network.ClientWikiService;

import network.RetrofitBuilder;

public class SelectedTextServiceFactory {

    final RetrofitBuilder retrofitBuilder= RetrofitBuilder.newInstance();
    private final String baseUrl;

    public SelectedTextServiceFactory(Context context) {
        baseUrl = context.getString(R.string.BASE_URL);
    }
    public ClientTranslateService createTranslateService() {
        return retrofitBuilder.baseUrl(baseUrl).create(ClientTranslateService.class);
    }

    public ClientWikiService createWikiService() {
        return retrofitBuilder.baseUrl(baseUrl).create(ClientWikiService.class);
    }

}
