/*
 * Creates the statistics API client from the shared RetrofitProvider's default Retrofit, with a
 * new service proxy on each call.
 */
package statistics;

import network.RetrofitProvider;

import velvitro.reader.statistics.model.network.StatisticsService;

public class StatisticsServiceFactory {

    private final RetrofitProvider retrofitBuilder = RetrofitProvider.getInstance();

    public StatisticsService createStatisticsService() {
        return retrofitBuilder.getDefaultRetrofit().create(StatisticsService.class);
    }
}
