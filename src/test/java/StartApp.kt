import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import android.widget.TextView
import java.io.File
import org.robolectric.RuntimeEnvironment
import logintest.awaitCallsDone
import logintest.awaitMain
import logintest.awaitStarted
import logintest.logInThroughTheLoginScreen
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer
import testing.visibleViews
import velvitro.reader_kotlin.VelvitroApp
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.main.MainActivity
import velvitro.reader_kotlin.ui.splash.views.SplashActivity

/**
 * The app's start as Android (here Robolectric) does it: the manifest's Application
 * (VelvitroApp: Koin with every module) and its launcher, the splash screen, against the stub
 * server on the port of R.string.BASE_URL. A fresh install is sent to the login screen, which
 * shows the libraries the server lists. It prints the screens and the texts the login screen shows
 * and draws its window into target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    private val server = StubServer().start()

    @After
    fun stop() {
        awaitCallsDone()
        server.stop()
    }

    @Test
    fun aFreshInstallStartsOnTheLoginScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(VelvitroApp::class.java, app.javaClass)
        // A device has its ANDROID_ID; Robolectric's has none until it is given one.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        val next = awaitStarted(splash)
        assertEquals(AuthenticationActivity::class.java.name, next.component!!.className)
        println("Started: ${splash.javaClass.simpleName} -> ${next.component!!.shortClassName}")

        val login = Robolectric.buildActivity(AuthenticationActivity::class.java, next).setup().get()
        assertNotNull(login.supportFragmentManager.fragments.firstOrNull())
        awaitMain { texts(login.window.decorView).isNotEmpty() }
        println("Login screen shows: ${login.supportFragmentManager.fragments.map { it.javaClass.simpleName }}")
        println("Texts: ${texts(login.window.decorView)}")
        val root = login.window.decorView
        val png = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(png))
        File("target/start.png").outputStream().use { png.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window drawn to target/start.png")
    }

    @Test
    fun aReaderWhoLoggedInStartsOnTheMainScreen() {
        var next = logInThroughTheLoginScreen()
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        next = awaitStarted(splash)
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        awaitMain { texts(main.window.decorView).isNotEmpty() }
        println("Main screen shows: ${texts(main.window.decorView)}")
    }

    private fun texts(view: View): List<String> =
        visibleViews(view, TextView::class.java).map { it.text.toString() }.filter { it.isNotBlank() }

    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
}
