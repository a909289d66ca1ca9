/*
 * Builds the annotation reader API client from the shared RetrofitProvider, always against the
 * base URL given at construction rather than the default Retrofit instance.
 */
package annotation;

import network.RetrofitProvider;

import velvitro.reader.reader.annotations.model.network.AnnotationReaderService;

public class AnnotationServiceFactory {

    private final RetrofitProvider retrofitBuilder = RetrofitProvider.getInstance();
    private final String baseUrl;

    public AnnotationServiceFactory(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public AnnotationReaderService createAnnotationService() {
        // Each call asks the provider for a Retrofit built on baseUrl and makes a new service
        // proxy from it.
        return retrofitBuilder.getRetrofit(baseUrl).create(AnnotationReaderService.class);
    }
}
