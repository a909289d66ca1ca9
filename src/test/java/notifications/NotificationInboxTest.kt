/*
 * Tests the notification repositories and the detail view model against the stub shell server and
 * an in-memory Room database, for patron "p1". Loading the list fills the database. Read and
 * delete actions go to the server and are then applied locally, and the unread count is read from
 * the database. The server is stopped partway through two tests, to show what the device still
 * answers from its own copy and that a refused delete leaves that copy unchanged.
 */
package notifications

import androidx.room.Room
import app.data.NotificationApi
import domain.NotificationCountRepository
import domain.NotificationListRepository
import domain.NotificationStateRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.FilterRepository
import stubserver.shell
import testing.NotificationsTestDatabase
import testing.ShellTesting
import usecases.DeleteNotificationUseCase
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationContentViewModel.ViewState

@RunWith(RobolectricTestRunner::class)
class NotificationInboxTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = ShellTesting.startServer()
    private val api = ShellTesting.api(server, NotificationApi::class.java)
    /**
     * Main-thread queries are allowed so blocking reads such as dao.getAll() can run directly on
     * the test thread.
     */
    private val database = Room.inMemoryDatabaseBuilder(context, NotificationsTestDatabase::class.java)
        .allowMainThreadQueries().build()
    private val dao = database.notificationDao()
    /**
     * The repositories take the patron from these preferences, and "p1" is the inbox that inbox()
     * reads from the server.
     */
    private val preferences = FilterRepository(context).apply { userId = "p1" }
    private val list = NotificationListRepository(api, dao, preferences)
    private val state = NotificationStateRepository(api, dao, preferences)
    private val count = NotificationCountRepository(dao)

    @After
    fun stop() {
        server.stop()
        database.close()
    }

    /**
     * getValue throws if the server holds no inbox for "p1", so a wrong patron fails loudly rather
     * than reading as empty.
     */
    private fun inbox() = server.shell.notifications.getValue("p1")

    @Test
    fun theInboxIsKeptOnTheDeviceAndItsReadStateFollowsThePlatform() = runBlocking {
        val loaded = list.getNotifications()
        assertEquals(listOf("n3", "n2", "n1"), loaded.map { it.id })
        assertEquals(3, count.unreadCount())

        state.markRead("n2")
        assertEquals(true, inbox().first { it["id"] == "n2" }["read"])
        assertEquals(2, count.unreadCount())
        state.markAllRead()
        assertTrue(inbox().all { it["read"] == true })
        assertEquals(0, count.unreadCount())

        // Once the server is stopped the same three ids still load, so the list is served from the
        // database.
        server.stop()
        assertEquals(listOf("n3", "n2", "n1"), list.getNotifications().map { it.id })
    }

    @Test
    fun deletionsReachThePlatformBeforeTheDevice() = runBlocking {
        list.getNotifications()
        list.delete(listOf("n1", "n3"))
        assertEquals(listOf("n2"), inbox().map { it["id"] })
        // Both the server and the database have lost n1 and n3, and only n2 remains in each.
        assertEquals(listOf("n2"), dao.getAll().map { it.id })

        list.deleteAll()
        assertTrue(inbox().isEmpty())
        assertTrue(list.getNotifications().isEmpty())
    }

    @Test
    fun theDetailDeletesItsNotificationAndSaysWhenItCouldNot() {
        runBlocking { list.getNotifications() }
        val viewModel = NotificationContentViewModel(Dispatchers.Main, DeleteNotificationUseCase(list))

        viewModel.notifyDeleteNotification("n2")
        // The delete runs on Dispatchers.Main, so the test polls until the state leaves Initial
        // instead of reading it at once.
        ShellTesting.idleUntil { viewModel.viewState.value != ViewState.Initial }
        assertEquals(ViewState.Content(success = true, errorMessage = ""), viewModel.viewState.value)
        assertEquals(listOf("n3", "n1"), inbox().map { it["id"] })

        // Puts the state back to Initial, so the next wait sees the second delete's result and not
        // the first one's.
        viewModel.initUiState()
        server.stop()
        viewModel.notifyDeleteNotification("n1")
        ShellTesting.idleUntil { viewModel.viewState.value != ViewState.Initial }
        assertEquals(ViewState.Content(success = false, errorMessage = ""), viewModel.viewState.value)
        // n1 is still in the database after the server refused, so the local copy is removed only
        // after the server accepts.
        assertEquals(listOf("n3", "n1"), dao.getAll().map { it.id })
    }
}
