package recordtest

import analytics.Analytics
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.room.Room
import com.google.firebase.analytics.FirebaseAnalytics
import config.Configuration
import es.velvitro.paulchartres.R
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionGateway
import velvitro.reader.favorites.model.network.FavoritesServices
import velvitro.reader.record.model.network.RecordServices
import stubserver.StubServer
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.record.view.RecordFragment
import velvitro.reader.record.view.RecordInfoFragment
import java.lang.reflect.Proxy

/**
 * The record screens as the app starts them, against the stub server, with user u1 signed in. The screen is opened the way the main screen opens
 * it: the record graph of the main navigation graph, with the record's id.
 */
class RecordTestApp {
    val server: StubServer = StubServer(18000 + (Math.random() * 2000).toInt()).start()
    private val retrofit: Retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.port}/")
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build()
    val database: AppDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
        .allowMainThreadQueries().build()

    init {
        stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { session }
                single { retrofit.create(RecordServices::class.java) }
                single { retrofit.create(FavoritesServices::class.java) }
                single { Analytics(FirebaseAnalytics.getInstance(get()), "test", false, false) }
                single { database.favoritesDao }
                single { database.holdsDao }
                factory { loans.GetRecordUseCase(app.data.ApiService()) }
            })
        }
    }

    /** The record screen of the given record, open in a host activity. */
    fun open(recordId: String): RecordTestActivity {
        val activity = Robolectric.buildActivity(RecordTestActivity::class.java).setup().get()
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(RecordTestActivity.CONTAINER, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_nav_graph)
        graph.setStartDestination(R.id.record_nav_graph)
        host.navController.setGraph(graph, Bundle().apply { putString("bundle_record_id", recordId) })
        waitFor { activity.findViewById<android.view.View>(R.id.txtTitle) != null }
        return activity
    }

    inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    /** The record screen shown in the activity, and its info screen. */
    fun record(activity: RecordTestActivity): RecordFragment =
        activity.supportFragmentManager.findFragmentById(RecordTestActivity.CONTAINER)!!
            .childFragmentManager.primaryNavigationFragment as RecordFragment

    fun info(activity: RecordTestActivity): RecordInfoFragment =
        record(activity).childFragmentManager.fragments.filterIsInstance<RecordInfoFragment>().first()

    /** Taps the menu item of the record's toolbar. */
    fun menu(activity: RecordTestActivity, itemId: Int) {
        info(activity).onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(itemId))
        waitFor { true }
    }

    /** The dialog shown last, as the app builds its dialogs. */
    fun dialog(): androidx.appcompat.app.AlertDialog =
        org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

    fun stop() {
        stopKoin()
        database.close()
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

    /** Lets the calls in flight answer. */
    fun idle(millis: Long = 1000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    companion object {
        const val USER = "u1"

        /**
         * One session for every test: the record info screen keeps the first one it is given. It
         * answers the user, the library, the server and the share address; the rest is empty.
         */
        val session: SessionGateway = Proxy.newProxyInstance(
            SessionGateway::class.java.classLoader, arrayOf(SessionGateway::class.java)
        ) { _, method, args ->
            when (method.name) {
                "getUserId" -> USER
                "getLibraryId" -> "1"
                "getServerUrl" -> "http://library.test"
                "getConfiguration" -> com.google.gson.Gson().fromJson("{\"reportEnabled\":true}", Configuration::class.java)
                "buildCatalogUrl" -> "http://library.test/opac?id=${args[1]}"
                else -> when (method.returnType) {
                    Boolean::class.javaPrimitiveType -> false
                    Int::class.javaPrimitiveType -> 0
                    Long::class.javaPrimitiveType -> 0L
                    String::class.java -> ""
                    else -> null
                }
            }
        } as SessionGateway
    }
}

/** Hosts the record screen as the main screen does: it is told when the record closes. */
class RecordTestActivity : app.options.BaseActivity(), RecordFragment.OwnerActions {
    var closed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.Theme_MaterialComponents_Light_NoActionBar)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = CONTAINER })
    }

    override fun onClose() {
        closed = true
    }

    fun <T : android.view.View> view(id: Int): T = findViewById(id)!!

    companion object {
        const val CONTAINER = 0x7f0f0001
    }
}
