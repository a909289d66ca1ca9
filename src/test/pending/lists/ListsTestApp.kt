package lists

import android.os.Looper
import app.data.ApiService
import app.data.BookApi
import app.data.ReaderApi
import di.modules.listsModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import velvitro.reader.favorites.model.network.FavoritesServices

/**
 * The lists module as the app starts it, against the stub server. `others` stands for what the
 * other parts register (core data, record, shell, catalog, challenges): replace it by their
 * modules, with user u1 logged in, once they are in the build.
 */
class ListsTestApp {
    val server: StubServer = StubServer(18000 + (Math.random() * 2000).toInt()).start()
    val retrofit: Retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()

    private val others = module {
        single { retrofit.create(ReaderApi::class.java) }
        single { retrofit.create(BookApi::class.java) }
        single { ApiService(retrofit.create(FavoritesServices::class.java)) }
        factory { repository.UserRepository("u1") }
        factory { analytics.AnalyticsTracker() }
        single { repository.FilterRepository() }
        single { app.data.ReaderStateStore() }
        factory { app.state.StateService() }
        factory { authors.AuthorsDataSource() }
        factory { authors.AuthorsFilter() }
        factory { settings.SettingsStore() }
        factory { notifications.NotificationRepository() }
        factory { records.RecordStateRepository() }
        factory { repository.ReadingRepository() }
        factory { bw.NetworkHandler(get()) }
        factory { uo.ChallengesRepository() }
        single { analytics.Analytics(com.google.firebase.analytics.FirebaseAnalytics.getInstance(get()), "test", false, false) }
        single<session.SessionGateway> { object : session.SessionGateway { override fun isAccessibilityEnabled() = false } }
        factory { tp.AccessibilityStatus(get()) }
    }

    init {
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(listsModule, others)
        }
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    fun stop() {
        stopKoin()
        server.stop()
    }

    /** Runs the main looper until the condition holds (the calls go to the stub server meanwhile). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (System.currentTimeMillis() > end) throw AssertionError("timed out")
            Thread.sleep(10)
        }
    }

    fun idle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
