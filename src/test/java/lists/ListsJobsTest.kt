/*
 * Exercises the user lists features end to end. Each test starts the stub server, logs the demo
 * reader in through the login screen, then drives fragments, activities and view models resolved
 * from the app's global Koin context. Screens are hosted in a plain themed activity. Every wait
 * goes through awaitMain, which runs the main looper until a condition holds because server
 * answers arrive on other threads. Lists created in one step are read back in later steps, so the
 * steps within a test must run in order.
 */
package lists

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import es.velvitro.paulchartres.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import logintest.awaitMain
import logintest.logInDemoReader
import logintest.retrofit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import stubserver.StubServer
import app.options.UserListsBottomSheet
import app.options.UserListsDialogPresenter
import velvitro.reader.favorites.model.network.FavoritesServices
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import velvitro.reader_kotlin.ui.bookclub.views.BookClubFragment
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import dorrotro.OwnUserListsFragment
import dorrotro.SelectCoverDialogFragment
import velvitro.reader_kotlin.ui.lists.viewmodels.DorroTroViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupUi
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupsUi
import velvitro.reader_kotlin.ui.usergroups.views.UserGroupsFragment

/** The lists' jobs through the app's Koin (VelvitroApp) and screens, the demo reader logged in, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class ListsJobsTest {
    /**
     * The server must be listening before the login below, which loads the libraries and opens the
     * session through it.
     */
    private val server = StubServer().start()
    /**
     * The id kept by the session, used directly in the raw service calls further down.
     */
    private val user = logInDemoReader()

    @After
    fun tearDown() {
        // Koin is stopped so the next test's login starts a new context, and the server is stopped
        // to free its port.
        stopKoin()
        server.stop()
    }

    /**
     * Resolves from the global Koin context, so the view models share the logged-in session.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    private fun host(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup because Material components fail to inflate without a
        // MaterialComponents theme.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        return controller.setup().get()
    }

    /**
     * Creates a list through the edit screen, optionally with a first record, and returns the list
     * the screen hands back as its result once saving finishes it.
     */
    private fun createList(name: String, recordId: String?): UserListsUi {
        val edit = Robolectric.buildActivity(EditUserListActivity::class.java,
            EditUserListActivity.newIntent(host(), recordId)).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        edit.findViewById<EditText>(R.id.name_input)!!.setText(name)
        edit.findViewById<Button>(R.id.save_button)!!.performClick()
        // The result intent is only read after the activity finishes.
        awaitMain { edit.isFinishing }
        return shadowOf(edit).resultIntent.getParcelableExtra(EditUserListActivity.EXTRA_LIST)!!
    }

    @Test
    fun hubOpensAListAndTheFollowedAuthorsBesideTheTabsAndBackClosesThem() {
        val activity = host()
        val hub = UserListsFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, hub).commitNow()
        // List 10 is expected to be named Sea stories; the wait checks the name shown in the
        // newest child fragment.
        hub.openList(10)
        awaitMain { hub.childFragmentManager.fragments.last().view?.findViewById<TextView>(R.id.list_name)?.text == "Sea stories" }
        // Id -2 opens the followed authors screen on top of the list detail.
        hub.openList(-2)
        awaitMain { hub.childFragmentManager.fragments.last().javaClass.simpleName == "JalroDexDetailFragment" }
        // The hub handles back and removes only the authors screen, leaving the list detail on
        // top.
        assertEquals(true, hub.handleBackPressed())
        assertEquals("UserListDetailFragment", hub.childFragmentManager.fragments.last().javaClass.simpleName)
    }

    @Test
    fun ownListIsCreatedWithARecordThenEmptiedAndDeleted() {
        // A new list created with record 3 holds exactly that record.
        val created = createList("Summer", "3")
        assertEquals(listOf("3"), created.items.map { it.recordId })
        val own = get<OwnUserListsViewModel>()
        own.loadData()
        awaitMain { (own.viewState.value as? OwnUserListsViewModel.UiState.Content)?.lists?.map { it.name } == listOf("Summer") }
        val detail = get<UserListDetailViewModel>()
        // The stored list shows first and the platform's copy when it arrives: both are awaited.
        val load = detail.loadData(created.id)
        awaitMain { load.isCompleted && detail.getUserListUi()?.items?.size == 1 }
        // An own list has no follow state, so followed stays null, while list 10 in a later test
        // starts at false.
        assertNull(detail.followed.value)
        // Item positions are passed, not record ids; 0 is the only item.
        detail.notifyDeleteItems(listOf(0), created.id)
        awaitMain { detail.getUserListUi()?.items?.isEmpty() == true }
        detail.notifyDeleteList(created.id)
        // viewState is checked through its replay cache, so the last emitted state must be
        // Deleted.
        awaitMain { detail.viewState.replayCache.last() == UserListDetailViewModel.UiState.Deleted }
        own.loadData()
        awaitMain { (own.viewState.value as? OwnUserListsViewModel.UiState.Content)?.isEmpty() == true }
    }

    @Test
    fun recordPageAddsTheRecordToAListThroughTheSheetAndTheListTakesItsCover() {
        val list = createList("Later", "3")
        val activity = host()
        // The presenter for record 6 fetches the user's lists and shows them in a bottom sheet.
        UserListsDialogPresenter(activity, activity.supportFragmentManager, "6", "").loadUserLists()
        awaitMain { activity.supportFragmentManager.fragments.any { it is UserListsBottomSheet } }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<UserListsBottomSheet>().single()
        val rows = sheet.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Robolectric draws nothing, so the list is measured and laid out by hand to create its
        // row views before a row is clicked.
        rows.measure(0, 0)
        rows.layout(0, 0, 1000, 1000)
        // Row 0 is Later, the only list the user has.
        rows.getChildAt(0).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "Added to the list" }
        val detail = get<UserListDetailViewModel>()
        detail.loadData(list.id)
        // Record 6 is appended after the record the list was created with.
        awaitMain { detail.getUserListUi()?.items?.map { it.recordId } == listOf("3", "6") }

        // The edit screen is reopened on the loaded list so its cover can be picked.
        val edit = Robolectric.buildActivity(EditUserListActivity::class.java,
            EditUserListActivity.newIntent(host(), userList = detail.getUserListUi())).also { it.get().setTheme(R.style.AppTheme) }.setup().get()
        edit.findViewById<Button>(R.id.choose_cover_button)!!.performClick()
        awaitMain { edit.supportFragmentManager.fragments.any { it is SelectCoverDialogFragment } }
        val picker = edit.supportFragmentManager.fragments.filterIsInstance<SelectCoverDialogFragment>().single().requireView()
        val covers = picker.findViewById<RecyclerView>(R.id.cover_selector)!!
        covers.measure(0, 0)
        covers.layout(0, 0, 1000, 1000)
        // Cover 1 is the second item's cover, which belongs to record 6.
        covers.getChildAt(1).performClick()
        picker.findViewById<Button>(R.id.accept_button)!!.performClick()
        edit.findViewById<Button>(R.id.save_button)!!.performClick()
        awaitMain { edit.isFinishing }
        // coverIndex points into items, so the chosen cover resolves back to record 6.
        assertEquals("6", shadowOf(edit).resultIntent.getParcelableExtra<UserListsUi>(EditUserListActivity.EXTRA_LIST)!!.let { it.items[it.coverIndex].recordId })
    }

    @Test
    fun findTitlesOnTheEmptyFavoritesOpensTheEmptySearch() {
        // The fragment starts with no favorites, and its empty state's search button reports the
        // search through the callback.
        val own = OwnUserListsFragment.create()
        var search: SearchResultUi? = null
        own.onSearchResultClick = { search = it }
        host().supportFragmentManager.beginTransaction().add(android.R.id.content, own).commitNow()
        own.requireView().findViewById<View>(R.id.empty_favorites)!!.findViewById<Button>(R.id.btn_search)!!.performClick()
        awaitMain { search != null }
        // The search is expected to carry a positive total and some record ids.
        assertTrue(search!!.total > 0 && search!!.recordIds!!.isNotEmpty())
    }

    @Test
    fun favoritesArePagedAndUnfollowed() {
        // Plain Retrofit on the stub server without a session cookie; the user id goes in each
        // call.
        val services = server.retrofit().create(FavoritesServices::class.java)
        // toBlocking().first() waits for each post, so all three favorites exist before loading.
        listOf("1", "3", "4").forEach { services.postFavorite(user, mapOf("resourceId" to it)).toBlocking().first() }
        val favorites = get<FavoritesViewModel>()
        val states = mutableListOf<FavoritesViewModel.UiState>()
        // An Unconfined collector records every state as it is emitted, including one-off states
        // such as OpenRecord.
        CoroutineScope(Dispatchers.Unconfined).launch { favorites.viewState.collect { states += it } }
        favorites.loadData()
        awaitMain { favorites.elements.value == 3 }
        favorites.notifyUnfollowSelectedItems(listOf("3"))
        awaitMain { favorites.elements.value == 2 }
        // Unfollowing record 3 is expected to also emit an OpenRecord state for it.
        assertEquals(true, states.any { it is FavoritesViewModel.UiState.OpenRecord && it.record.id == "3" })
        favorites.notifyUnfollowAll()
        awaitMain { favorites.elements.value == 0 }
        // The server's own list confirms that unfollowing all removed every favorite.
        assertEquals(emptyList<Any>(), services.getFavoritesList(user, null, null).toBlocking().first())
    }

    @Test
    fun aFollowedListAndTheFollowedAuthorsShowOnTheFollowingPage() {
        val detail = get<UserListDetailViewModel>()
        val load = detail.loadData(10)
        // List 10 starts unfollowed, so followOrUnFollow follows it.
        awaitMain { load.isCompleted && detail.followed.value == false }
        detail.followOrUnFollow()
        awaitMain { detail.followed.value == true }
        // Two followed authors are added by posting the form straight to the patron's authors
        // endpoint.
        listOf("Ana Ruiz", "Lena Voss").forEach { name ->
            val body = "name=$name".toRequestBody("application/x-www-form-urlencoded".toMediaType())
            // The response is closed so its connection is released.
            OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:${server.port}/opac/api/v2/patrons/$user/authors").post(body).build()).execute().close()
        }
        val following = get<DorroTroViewModel>()
        following.loadData()
        // The following page shows the one followed list and both authors.
        awaitMain { following.listsAdapter.itemCount == 1 && following.authorsElements.value == 2 }
        val authors = get<JalroDexDetailViewModel>()
        authors.loadData()
        awaitMain { authors.getItemCount() == 2 }
        // Authors are unfollowed by name: one by selection, then the rest.
        authors.notifyUnfollowSelectedItems(listOf("Ana Ruiz"))
        awaitMain { authors.getItemCount() == 1 }
        authors.notifyUnfollowAll(1)
        awaitMain { authors.getItemCount() == 0 }
    }

    @Test
    fun bookClubShowsItsSectionsAndOpensTheFullClub() {
        val activity = host()
        val club = BookClubFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, club).commitNow()
        // The club screen is expected to load two sections from the server.
        awaitMain { club.requireView().findViewById<RecyclerView>(R.id.book_club_view)!!.adapter?.itemCount == 2 }
        club.requireView().findViewById<Button>(R.id.go_to_learning_experiences)!!.performClick()
        awaitMain { ShadowDialog.getLatestDialog() is AlertDialog }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The dialog's message is the club's address on the stub server.
        assertEquals("http://127.0.0.1:${server.port}/bookclub/", dialog.findViewById<TextView>(android.R.id.message)?.text)
    }

    @Test
    fun userGroupsShowTheGroupsAndSubgroupsTabsOnlyWhenThereAreGroups() {
        val activity = host()
        // Shows the groups in a fresh fragment that replaces the previous one and waits for its
        // pager. It returns the tab count, or 0 while the tabs are hidden.
        fun tabs(groups: UserGroupsUi): Int? {
            val fragment = UserGroupsFragment().apply { arguments = Bundle().apply { putParcelable("extra_user_groups", groups) } }
            activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
            awaitMain { fragment.requireView().findViewById<ViewPager2>(R.id.view_pager)!!.adapter != null }
            val tabs = fragment.requireView().findViewById<TabLayout>(R.id.group_tabs)!!
            return if (tabs.visibility == android.view.View.VISIBLE) tabs.tabCount else 0
        }
        // One group and one subgroup give two tabs; with no groups the tabs stay hidden even
        // though a subgroup exists.
        assertEquals(2, tabs(UserGroupsUi(listOf(UserGroupUi("g1", "Readers")), listOf(UserGroupUi("s1", "Class A")))))
        assertEquals(0, tabs(UserGroupsUi(emptyList(), listOf(UserGroupUi("s1", "Class A")))))
    }
}
