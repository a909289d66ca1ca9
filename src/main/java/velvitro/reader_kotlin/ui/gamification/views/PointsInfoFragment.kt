/*
 * Shows how points are earned. The header text is built once from the session's gamification info.
 * The list follows PointsMoreInformationViewModel's rules flow while the view is started, and load
 * is called last.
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
import app.data.PointsRule
import es.velvitro.paulchartres.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DeviceUtils
import velvitro.reader_kotlin.ui.gamification.viewmodels.Loadable
import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel

/** How points are earned: the library's words about it and the points of each action. */
class PointsInfoFragment : Fragment() {

    private val viewModel: PointsMoreInformationViewModel by viewModel()
    /**
     * Rules reuse the score list's action labels and show the points with a leading plus. Their
     * subtitle is empty, so RowHolder hides it.
     */
    private val adapter = RowsAdapter<PointsRule> { context, rule ->
        Row(ScoreItemsAdapter.actionLabel(context, rule.action), "", DeviceUtils.formatNumber("+${rule.points}"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflatePage(inflater, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.find<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@PointsInfoFragment.adapter
        }
        val info = viewModel.info
        // Blank texts are dropped before joining, so only the texts that remain are separated by
        // an empty line. A title and rankingToBorrow alone give two paragraphs.
        view.find<TextView>(R.id.page_header).text = listOf(
            info.title, info.subtitle, info.rankingToBorrow, info.rankingToComment, info.rankingToConsume, info.rankingToValue,
        ).filter { it.isNotBlank() }.joinToString("\n\n")
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.rules.collect { state ->
                adapter.submit((state as? Loadable.Loaded)?.value.orEmpty())
                view.showListState(
                    loading = state == Loadable.Loading,
                    message = if (state == Loadable.Failed) R.string.REUSABLE_KEY_GENERIC_ERROR else null,
                )
            }
        }
        viewModel.load()
    }
}
