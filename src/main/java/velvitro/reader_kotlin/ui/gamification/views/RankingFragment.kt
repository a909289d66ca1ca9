/*
 * Builds the ranking page from two view models: ResumeRankingViewModel fills the summary line and
 * RankingViewModel fills the list, each collected in its own coroutine while the view is started.
 * The month and global buttons reload the list in that mode. The score details button opens
 * ScoreDetailsActivity with the mode asked for last. Both loads start only after the collectors
 * are set up.
 */
package velvitro.reader_kotlin.ui.gamification.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.RankingEntry
import es.velvitro.paulchartres.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DeviceUtils
import velvitro.reader_kotlin.ui.gamification.viewmodels.Loadable
import velvitro.reader_kotlin.ui.gamification.viewmodels.RankingViewModel
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel

/**
 * The ranking page: the patron's points and place, the library's ranking of this month or of all
 * time, and the way to the points behind them (ScoreDetailsActivity).
 */
class RankingFragment : Fragment() {

    private val resumeViewModel: ResumeRankingViewModel by viewModel()
    private val rankingViewModel: RankingViewModel by viewModel()
    /**
     * The title is the formatted position with the name, and the value is the points. The patron's
     * own entry also gets a bold title and a "you" subtitle.
     */
    private val adapter = RowsAdapter<RankingEntry> { context, entry ->
        Row(
            context.getString(R.string.GAMIFICATION_RANKING_ENTRY, DeviceUtils.formatNumber(entry.position.toString()), entry.name),
            if (entry.isCurrentUser) context.getString(R.string.GAMIFICATION_RANKING_YOU) else "",
            DeviceUtils.formatNumber(entry.points.toString()),
            entry.isCurrentUser,
        )
    }

    /**
     * Unlike the badges and points pages, this page uses its own layout. That layout must still
     * have the list, list_loading and list_message ids, because find throws when an id is missing.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_ranking, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.find<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@RankingFragment.adapter
        }
        view.find<Button>(R.id.ranking_month).setOnClickListener { rankingViewModel.load(monthly = true) }
        view.find<Button>(R.id.ranking_global).setOnClickListener { rankingViewModel.load(monthly = false) }
        // The extra is the inverse of monthly. load sets monthly even when it fails for lack of a
        // patron, so the extra follows the last button pressed; before any press it is false.
        view.find<Button>(R.id.score_details).setOnClickListener {
            startActivity(
                Intent(requireContext(), ScoreDetailsActivity::class.java)
                    .putExtra(SCORE_DETAILS_IS_GLOBAL, !rankingViewModel.monthly)
            )
        }
        val summary = view.find<TextView>(R.id.ranking_summary)
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Any state but Loaded blanks the summary. Loaded fills, in order, the month points
            // and place, the all-time points and place, and the number of participants, each
            // formatted.
            resumeViewModel.summary.collect { state ->
                summary.text = when (state) {
                    is Loadable.Loaded -> getString(
                        R.string.GAMIFICATION_SUMMARY,
                        DeviceUtils.formatNumber(state.value.monthPoints.toString()),
                        DeviceUtils.formatNumber(state.value.monthPosition.toString()),
                        DeviceUtils.formatNumber(state.value.points.toString()),
                        DeviceUtils.formatNumber(state.value.position.toString()),
                        DeviceUtils.formatNumber(state.value.participants.toString()),
                    )
                    else -> ""
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            rankingViewModel.ranking.collect { state ->
                if (state is Loadable.Loaded) adapter.submit(state.value) else adapter.submit(emptyList())
                // A failure shows the generic error and an empty Loaded list shows the
                // empty-ranking message. Loading and a non-empty list show no message.
                view.showListState(
                    loading = state == Loadable.Loading,
                    message = when {
                        state == Loadable.Failed -> R.string.REUSABLE_KEY_GENERIC_ERROR
                        state is Loadable.Loaded && state.value.isEmpty() -> R.string.GAMIFICATION_RANKING_EMPTY
                        else -> null
                    },
                )
            }
        }
        resumeViewModel.load()
        rankingViewModel.load()
    }

    companion object {
        /** The extra of ScoreDetailsActivity: true for the points of all time, false for this month's. */
        const val SCORE_DETAILS_IS_GLOBAL = "SCORE_DETAILS_IS_GLOBAL"
    }
}
