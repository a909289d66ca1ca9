package logintest

import android.os.Looper
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionGateway
import stubserver.LoginData
import stubserver.StubServer
import stubserver.login
import java.lang.reflect.Proxy
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.authentication.login.LoginViewModel

/** Retrofit on the stub server, the session cookie of the user (when given) on every call. */
fun StubServer.retrofit(user: LoginData.User? = null): Retrofit {
    val cookie = user?.let { "${LoginData.SESSION_COOKIE}=${login.openSession(it)["session"]}" }
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        val request = chain.request().newBuilder()
        cookie?.let { request.header("Cookie", it) }
        chain.proceed(request.build())
    }.build()
    return Retrofit.Builder().baseUrl("http://127.0.0.1:$port/").client(client)
        .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .build()
}

/**
 * A session that answers the given methods (by name) and the type's empty value for the others;
 * calls are recorded by name.
 */
class FakeSession(private val answers: Map<String, Any?>) {
    val calls = mutableListOf<String>()
    val gateway: SessionGateway = Proxy.newProxyInstance(
        SessionGateway::class.java.classLoader, arrayOf(SessionGateway::class.java)
    ) { _, method, _ ->
        calls += method.name
        if (answers.containsKey(method.name)) answers[method.name] else when (method.returnType) {
            Boolean::class.javaPrimitiveType -> false
            Int::class.javaPrimitiveType -> 0
            Long::class.javaPrimitiveType -> 0L
            Float::class.javaPrimitiveType -> 0f
            String::class.java -> ""
            else -> null
        }
    } as SessionGateway
}

/** Runs the main looper until the condition holds (network answers come from other threads). */
fun awaitMain(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        check(System.currentTimeMillis() < end) { "Condition not met in $timeoutMs ms" }
        Thread.sleep(10)
    }
}

/**
 * Waits until the app has had no call in flight for half a second: the server of the next test
 * listens on the same port, and a call sent late (the novelties marked as seen as a test ends)
 * would change its data. A chain of calls has short gaps (answers handled, files read) between them.
 */
fun awaitCallsDone() {
    val client = network.RetrofitProvider.getInstance().getRetrofit().callFactory() as OkHttpClient
    var quietSince = System.currentTimeMillis()
    awaitMain {
        if (client.dispatcher.runningCallsCount() > 0) quietSince = System.currentTimeMillis()
        System.currentTimeMillis() - quietSince >= 500
    }
}

/** The next activity that the app starts, once it is started (Robolectric keeps one list for the whole app). */
fun awaitStarted(from: android.app.Activity): android.content.Intent {
    var next: android.content.Intent? = null
    awaitMain { shadowOf(from).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/**
 * Logs the demo reader in through the login screen as a user does (library, user, password, log
 * in) and gives the intent of the screen the login screen opens next (the main screen).
 */
fun logInThroughTheLoginScreen(user: String = "reader", password: String = "1234"): android.content.Intent {
    val app = RuntimeEnvironment.getApplication()
    // The app's one HTTP client, as a new process makes it: Robolectric keeps static fields from
    // test to test, and an earlier test's client reads and writes that test's session store.
    network.RetrofitProvider::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    // A device has its ANDROID_ID; Robolectric's has none until it is given one.
    android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "device-1")
    val login = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
    val viewModel = login.getViewModel<LoginViewModel>()
    awaitMain { viewModel.state.value.libraries.isNotEmpty() }
    viewModel.selectLibrary(0)
    awaitMain { viewModel.state.value.loginOptions.isNotEmpty() }
    viewModel.userText.value = user
    viewModel.passwordText.value = password
    viewModel.onLoginClick()
    return awaitStarted(login)
}

/** Logs the demo reader in through the login screen; gives the id the session keeps. */
fun logInDemoReader(): String {
    logInThroughTheLoginScreen()
    return GlobalContext.get().get<SessionGateway>().getUserId()
}
