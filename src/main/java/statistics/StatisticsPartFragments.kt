/*
 * The two parts share one base. Each turns a list of statistics into one row per format, through a
 * RowsAdapter whose builder makes the row's three texts. Statistics reach a part in one of two
 * ways. They can come as a list from the screen through setStatistics, which is handed to the
 * part's view model. They can also come as the view model's LiveData, which fills the list. The
 * StatisticsView must be set before the view is created, because that is when the mode buttons are
 * shown or hidden.
 */
package statistics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.AppUtils
import es.velvitro.paulchartres.R
import model.StatisticData
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.DeviceUtils
import velvitro.reader_kotlin.ui.gamification.views.Row
import velvitro.reader_kotlin.ui.gamification.views.RowsAdapter
import velvitro.reader_kotlin.ui.gamification.views.find
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsLatestUseViewModel
import velvitro.reader_kotlin.ui.statistics.viewmodels.StatisticsTotalViewModel

/**
 * A part of the statistics: a list of one row per format. On the tablet its two buttons choose
 * the part shown (through the StatisticsView); on the phone the tabs do, and the buttons are hidden.
 */
abstract class StatisticsPartFragment : Fragment() {

    /**
     * Null on the phone, where the part's buttons are hidden and their clicks do nothing.
     */
    private var statisticsView: StatisticsView? = null
    /**
     * Holds statistics that arrived before the part was added; it is cleared once they are shown.
     */
    private var pending: List<StatisticData>? = null
    protected abstract val rows: RowsAdapter<StatisticData>
    protected abstract val statistics: LiveData<List<StatisticData>>
    protected abstract fun show(statistics: List<StatisticData>)

    fun setStatisticsView(view: StatisticsView) {
        statisticsView = view
    }

    /** Kept until the part is attached, when given before. */
    fun setStatistics(statistics: List<StatisticData>) {
        // Only the latest list is kept while the part is not yet added, since each call replaces
        // the one before.
        if (isAdded) show(statistics) else pending = statistics
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_statistics_part, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Statistics held from before the view existed are passed on now, once only.
        pending?.let { show(it) }
        pending = null
        view.find<RecyclerView>(R.id.list).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = rows
        }
        // Checked once, when the view is created: a view set later leaves the buttons hidden.
        view.find<View>(R.id.mode_buttons).visibility = if (statisticsView == null) View.GONE else View.VISIBLE
        view.find<View>(R.id.mode_latest).setOnClickListener { statisticsView?.onFirstModeSelected() }
        view.find<View>(R.id.mode_total).setOnClickListener { statisticsView?.onSecondModeSelected() }
        // Each new list from the view model replaces the rows, and the observer stops with the
        // view's lifecycle.
        statistics.observe(viewLifecycleOwner) { rows.submit(it) }
    }
}

/** The latest use of each format: its last title and when, and this week's time. */
class StatisticsFirstPartFragment : StatisticsPartFragment() {
    private val viewModel: StatisticsLatestUseViewModel by viewModel()
    override val statistics get() = viewModel.statistics
    override fun show(statistics: List<StatisticData>) = viewModel.setStatistics(statistics)
    /**
     * The detail line joins the last title and the date of last use with " · ", dropping whichever
     * is empty. A lastUse of 0 gives no date, so a row with no title and no use shows an empty
     * line. The time is the week's values summed and multiplied by 1000 before formatting.
     */
    override val rows = RowsAdapter<StatisticData> { context, data ->
        Row(
            context.formatLabel(data.format),
            listOf(data.lastTitle, if (data.lastUse > 0) DeviceUtils.formatDate(data.lastUse) else "").filter { it.isNotEmpty() }.joinToString(" · "),
            AppUtils.formatHourStatistics(context, data.week.sum() * 1000),
        )
    }
}

/** The totals of each format: time, titles and pages. */
class StatisticsSecondPartFragment : StatisticsPartFragment() {
    private val viewModel: StatisticsTotalViewModel by viewModel()
    override val statistics get() = viewModel.statistics
    override fun show(statistics: List<StatisticData>) = viewModel.setStatistics(statistics)
    /**
     * The detail fills the total string with the number of titles and pages. The time is the
     * format's seconds times 1000, formatted like the first part's.
     */
    override val rows = RowsAdapter<StatisticData> { context, data ->
        Row(
            context.formatLabel(data.format),
            context.getString(R.string.STATISTICS_TOTAL_DETAIL, data.titles, data.pages),
            AppUtils.formatHourStatistics(context, data.seconds * 1000),
        )
    }
}
