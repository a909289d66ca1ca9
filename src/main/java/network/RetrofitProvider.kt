package network

import android.content.Context
import es.velvitro.paulchartres.R
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's Retrofit instances, one per base URL, over one OkHttp client that carries the
 * interceptors registered in Koin (the authentication interceptor). JSON through Gson; services
 * may return RxJava Observables and Singles or be suspend functions.
 */
class RetrofitProvider private constructor(
    private val defaultBaseUrl: String,
    private val client: OkHttpClient
) {

    private val retrofits = ConcurrentHashMap<String, Retrofit>()

    /** The instance for the platform's API (R.string.BASE_URL). */
    fun getRetrofit(): Retrofit = getRetrofit(defaultBaseUrl)

    fun getDefaultRetrofit(): Retrofit = getRetrofit(defaultBaseUrl)

    fun getRetrofit(baseUrl: String): Retrofit {
        // Retrofit takes a base URL only when it ends in "/".
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        return retrofits.getOrPut(url) {
            Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
        }
    }

    companion object {
        @Volatile
        private var instance: RetrofitProvider? = null

        @JvmStatic
        fun getInstance(): RetrofitProvider =
            instance ?: synchronized(this) { instance ?: create().also { instance = it } }

        private fun create(): RetrofitProvider {
            val koin = GlobalContext.get()
            val client = OkHttpClient.Builder().apply {
                koin.getAll<Interceptor>().forEach { addInterceptor(it) }
            }.build()
            return RetrofitProvider(koin.get<Context>().getString(R.string.BASE_URL), client)
        }
    }
}
