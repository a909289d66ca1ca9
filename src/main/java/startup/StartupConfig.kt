package startup

import android.content.Context
import http.CookieRepository
import org.koin.java.KoinJavaComponent

/** Set-up of a fresh login: the cookies of an earlier session are dropped. */
object StartupConfig {
    @JvmStatic
    fun apply(context: Context) {
        KoinJavaComponent.get<CookieRepository>(CookieRepository::class.java).clear()
    }
}
