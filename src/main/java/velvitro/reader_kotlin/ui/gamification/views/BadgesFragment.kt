/*
 * Shows the badges page by binding a RowsAdapter to the shared page layout and collecting
 * BadgesViewModel's badges flow while the view is started. Each state becomes rows, a won/all
 * header and the loading or error mark. load is called only after the collector is set up, at the
 * end of onViewCreated.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.Badge
import es.velvitro.paulchartres.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DeviceUtils
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.Loadable

/** The badges page: every badge by group, those won first with the date they were won. */
class BadgesFragment : Fragment() {

    private val viewModel: BadgesViewModel by viewModel()
    /**
     * Each item pairs a group name with a badge, so the group comes before the description. Won
     * badges get their date and a bold title; the others get the not-won label.
     */
    private val adapter = RowsAdapter<Pair<String, Badge>> { context, (group, badge) ->
        Row(
            badge.name,
            "$group · ${badge.description}",
            if (badge.achieved) DeviceUtils.formatDate(badge.achievedDate) else context.getString(R.string.GAMIFICATION_BADGE_NOT_WON),
            badge.achieved,
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflatePage(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.find<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@BadgesFragment.adapter
        }
        val header = view.find<TextView>(R.id.page_header)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Groups are flattened into (group, badge) pairs. The sort is stable, so won badges
            // come first and keep their order: [a unwon, b won, c won] becomes [b, c, a].
            viewModel.badges.collect { state ->
                val badges = (state as? Loadable.Loaded)?.value.orEmpty()
                    .flatMap { group -> group.badges.map { group.name to it } }
                    .sortedByDescending { it.second.achieved }
                adapter.submit(badges)
                // achievedCount reads the view model's current value, not state. The header stays
                // blank unless state is Loaded.
                val (won, all) = viewModel.achievedCount
                header.text = if (state is Loadable.Loaded) getString(R.string.GAMIFICATION_BADGES_COUNT, won, all) else ""
                view.showListState(
                    loading = state == Loadable.Loading,
                    message = if (state == Loadable.Failed) R.string.REUSABLE_KEY_GENERIC_ERROR else null,
                )
            }
        }
        viewModel.load()
    }
}
