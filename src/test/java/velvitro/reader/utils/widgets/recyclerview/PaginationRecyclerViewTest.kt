/*
 * Checks when PaginationRecyclerView asks its listener for another page. The adapter doubles as
 * the PaginationListener and records every onLoadRange call. It starts with PAGE_SIZE rows of 100
 * px each. The list is the activity's content view, so layout and scroll callbacks run when the
 * main looper idles. showItem scrolls and then idles, so each assertion sees the callbacks that
 * scroll caused.
 */
package velvitro.reader.utils.widgets.recyclerview

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PaginationRecyclerViewTest {

    private class PagedAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
        PaginationRecyclerView.PaginationListener {
        /**
         * The expected request of 20 to 20 after showing row 19 assumes this starting count is 20.
         */
        var count = PaginationRecyclerView.PAGE_SIZE
        /**
         * Each pair is a start position and an item count.
         */
        val requests = mutableListOf<Pair<Int, Int>>()

        override fun onLoadRange(startPosition: Int, itemCount: Int) {
            requests += startPosition to itemCount
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(View(parent.context).apply {
                // A fixed height means the screen holds only part of the list, so scrolling
                // changes which rows are in view.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100)
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit

        override fun getItemCount() = count
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val adapter = PagedAdapter()
    private val list = PaginationRecyclerView(activity).apply {
        layoutManager = LinearLayoutManager(activity)
        adapter = this@PaginationRecyclerViewTest.adapter
        activity.setContentView(this)
    }

    private fun showItem(position: Int) {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun asksForTheNextPageOnceTheLastFullPageIsInView() {
        showItem(0)
        assertEquals(emptyList<Pair<Int, Int>>(), adapter.requests)

        showItem(19)
        showItem(0)
        showItem(19)
        // Going back to the top and down to row 19 again adds no second request: a page is asked
        // for once.
        assertEquals(listOf(20 to 20), adapter.requests)

        adapter.count = 35
        adapter.notifyDataSetChanged()
        showItem(34)
        // Thirty-five rows are one full page plus 15, so the last page is partial and reaching row
        // 34 asks for nothing.
        assertEquals(listOf(20 to 20), adapter.requests)

        // Resetting the page counter lets the view ask again. This time it starts at the current
        // count, giving 35 to 20.
        list.currentPage = PaginationRecyclerView.FIRST_PAGE
        showItem(0)
        showItem(34)
        assertEquals(listOf(20 to 20, 35 to 20), adapter.requests)
    }
}
