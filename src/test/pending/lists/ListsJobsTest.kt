package lists

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import es.velvitro.paulchartres.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import app.options.UserListsBottomSheet
import app.options.UserListsDialogPresenter
import velvitro.reader.favorites.model.network.FavoritesServices
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import velvitro.reader_kotlin.ui.bookclub.views.BookClubFragment
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.DorroTroViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupUi
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import velvitro.reader_kotlin.ui.usergroups.views.UserGroupsFragment

@RunWith(RobolectricTestRunner::class)
class ListsJobsTest {
    private val app = ListsTestApp()

    @After
    fun tearDown() = app.stop()

    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get()
    }

    private fun createList(name: String, recordId: String?): UserListsUi {
        val edit = Robolectric.buildActivity(EditUserListActivity::class.java,
            EditUserListActivity.newIntent(host(), recordId)).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        edit.findViewById<EditText>(R.id.name_input)!!.setText(name)
        edit.findViewById<Button>(R.id.save_button)!!.performClick()
        app.waitFor { edit.isFinishing }
        return shadowOf(edit).resultIntent.getParcelableExtra(EditUserListActivity.EXTRA_LIST)!!
    }

    @Test
    fun hubOpensAListAndTheFollowedAuthorsBesideTheTabsAndBackClosesThem() {
        val activity = host()
        val hub = UserListsFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
        hub.openList(10)
        app.waitFor { hub.childFragmentManager.fragments.last().view?.findViewById<TextView>(R.id.list_name)?.text == "Sea stories" }
        hub.openList(-2)
        app.idle(500)
        assertEquals("JalroDexDetailFragment", hub.childFragmentManager.fragments.last().javaClass.simpleName)
        assertEquals(true, hub.handleBackPressed())
        assertEquals("UserListDetailFragment", hub.childFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun ownListIsCreatedWithARecordThenEmptiedAndDeleted() {
        val created = createList("Summer", "3")
        assertEquals(listOf("3"), created.items.map { it.recordId })
        val own = app.get<OwnUserListsViewModel>()
        own.loadData()
        app.waitFor { (own.viewState.value as? OwnUserListsViewModel.UiState.Content)?.lists?.map { it.name } == listOf("Summer") }
        val detail = app.get<UserListDetailViewModel>()
        detail.loadData(created.id)
        app.waitFor { detail.getUserListUi()?.items?.size == 1 }
        assertNull(detail.followed.value)
        detail.notifyDeleteItems(listOf(0), created.id)
        app.waitFor { detail.getUserListUi()?.items?.isEmpty() == true }
        detail.notifyDeleteList(created.id)
        app.waitFor { detail.viewState.replayCache.last() == UserListDetailViewModel.UiState.Deleted }
        own.loadData()
        app.waitFor { (own.viewState.value as? OwnUserListsViewModel.UiState.Content)?.isEmpty() == true }
    }

    @Test
    fun recordPageAddsTheRecordToAListThroughTheSheet() {
        val list = createList("Later", null)
        val activity = host()
        UserListsDialogPresenter(activity, activity.supportFragmentManager, "6", "").loadUserLists()
        app.idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<UserListsBottomSheet>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        rows.getChildAt(0).performClick()
        app.idle()
        assertEquals("Added to the list", ShadowToast.getTextOfLatestToast())
        val detail = app.get<UserListDetailViewModel>()
        detail.loadData(list.id)
        app.waitFor { detail.getUserListUi()?.items?.map { it.recordId } == listOf("6") }
    }

    @Test
    fun favoritesArePagedAndUnfollowed() {
        val services = app.retrofit.create(FavoritesServices::class.java)
        listOf("1", "3", "4").forEach { services.postFavorite("u1", mapOf("resourceId" to it)).toBlocking().first() }
        val favorites = app.get<FavoritesViewModel>()
        val states = mutableListOf<FavoritesViewModel.UiState>()
        CoroutineScope(Dispatchers.Unconfined).launch { favorites.viewState.collect { states += it } }
        favorites.loadData()
        app.waitFor { favorites.elements.value == 3 }
        favorites.notifyUnfollowSelectedItems(listOf("3"))
        app.waitFor { favorites.elements.value == 2 }
        assertEquals(true, states.any { it is FavoritesViewModel.UiState.OpenRecord && it.record.id == "3" })
        favorites.notifyUnfollowAll()
        app.waitFor { favorites.elements.value == 0 }
        assertEquals(emptyList<Any>(), services.getFavoritesList("u1", null, null).toBlocking().first())
    }

    @Test
    fun aFollowedListAndTheFollowedAuthorsShowOnTheFollowingPage() {
        val detail = app.get<UserListDetailViewModel>()
        detail.loadData(10)
        app.waitFor { detail.followed.value == false }
        detail.followOrUnFollow()
        app.waitFor { detail.followed.value == true }
        listOf("Ana Ruiz", "Lena Voss").forEach { name ->
            val body = "name=$name".toRequestBody("application/x-www-form-urlencoded".toMediaType())
            OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${app.server.port}/opac/api/v2/patrons/u1/authors").post(body).build()).execute().close()
        }
        val following = app.get<DorroTroViewModel>()
        following.loadData()
        app.waitFor { following.listsAdapter.itemCount == 1 && following.authorsElements.value == 2 }
        val authors = app.get<JalroDexDetailViewModel>()
        authors.loadData()
        app.waitFor { authors.getItemCount() == 2 }
        authors.notifyUnfollowSelectedItems(listOf("Ana Ruiz"))
        app.waitFor { authors.getItemCount() == 1 }
        authors.notifyUnfollowAll(1)
        app.waitFor { authors.getItemCount() == 0 }
    }

    @Test
    fun bookClubShowsItsSectionsAndOpensTheFullClub() {
        val activity = host()
        val club = BookClubFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, club).commitNow()
        app.waitFor { club.requireView().findViewById<RecyclerView>(R.id.book_club_view)!!.adapter?.itemCount == 2 }
        club.requireView().findViewById<Button>(R.id.go_to_learning_experiences)!!.performClick()
        app.waitFor { ShadowDialog.getLatestDialog() != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("http://127.0.0.1:${app.server.port}/bookclub/", dialog.findViewById<TextView>(android.R.id.message)?.text)
    }

    @Test
    fun userGroupsShowTheGroupsAndSubgroupsTabsOnlyWhenThereAreGroups() {
        val activity = host()
        fun tabs(groups: UserGroupsUi): Int? {
            val fragment = UserGroupsFragment().apply { arguments = Bundle().apply { putParcelable("extra_user_groups", groups) } }
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            app.idle(500)
            val tabs = fragment.requireView().findViewById<TabLayout>(R.id.group_tabs)!!
            return if (tabs.visibility == android.view.View.VISIBLE) tabs.tabCount else 0
        }
        assertEquals(2, tabs(UserGroupsUi(listOf(UserGroupUi("g1", "Readers")), listOf(UserGroupUi("s1", "Class A")))))
        assertEquals(0, tabs(UserGroupsUi(emptyList(), listOf(UserGroupUi("s1", "Class A")))))
    }
}
