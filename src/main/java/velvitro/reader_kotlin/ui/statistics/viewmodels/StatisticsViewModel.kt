/*
 * Loads reading statistics as a flow and turns each emission into a view state, and builds share
 * text from whatever content is being shown. loadStatistics first stores the chosen format in the
 * reading settings. It then cancels any earlier collection before starting a new one, so only one
 * job writes the state at a time. shareText reads the current state, so before ShowData arrives it
 * yields only the title and the library.
 */
package velvitro.reader_kotlin.ui.statistics.viewmodels

import android.content.Context
import app.utils.AppUtils
import domain.ChallengesRepository
import es.velvitro.paulchartres.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import model.StatisticData
import readingsettings.ReadingSettingsUseCase
import readingstats.ReadingStatsUseCase
import statistics.StatisticsRepository
import statistics.formatLabel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The patron's reading statistics, of the format chosen (kept for the next visit) or of them all,
 * and the text that shares them.
 */
class StatisticsViewModel(
    uiDispatcher: CoroutineDispatcher,
    statisticsRepository: StatisticsRepository,
    private val readingStatsUseCase: ReadingStatsUseCase,
    private val readingSettingsUseCase: ReadingSettingsUseCase,
    private val challengesRepository: ChallengesRepository,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Idle lasts until the first load. Loading is set when the flow starts, then ShowData is set
     * for each emission, or ShowError if the flow fails.
     */
    sealed class StateUi {
        object Idle : StateUi()
        object Loading : StateUi()
        object ShowError : StateUi()
        /**
         * Content is the only state shareText draws lines from; any other state shares none.
         */
        sealed class Content : StateUi() {
            abstract val statistics: List<StatisticData>
        }
        data class ShowData(val data: List<StatisticData>) : Content() {
            override val statistics get() = data
        }
    }

    private val _viewState = MutableStateFlow<StateUi>(StateUi.Idle)
    val viewState: StateFlow<StateUi> = _viewState

    val selectedFormat: String? get() = readingSettingsUseCase.selectedFormat

    private var statisticsJob: Job? = null

    /**
     * With no argument it reloads the format last kept; an explicit null is written to the
     * settings as given.
     */
    fun loadStatistics(format: String? = readingSettingsUseCase.selectedFormat) {
        readingSettingsUseCase.selectedFormat = format
        // Cancelling first keeps a slower earlier flow from overwriting the state of the newer
        // format.
        statisticsJob?.cancel()
        statisticsJob = launch {
            // catch sees failures upstream of it, onStart included; a failure ends collection, so
            // ShowError stays until the next load.
            readingStatsUseCase(format)
                .onStart { _viewState.value = StateUi.Loading }
                .catch { _viewState.value = StateUi.ShowError }
                .collect { _viewState.value = StateUi.ShowData(it) }
        }
    }

    /** The statistics shown, as text: their latest use (page 0) or their totals (page 1), and the library. */
    fun shareText(context: Context, page: Int): String {
        val data = (viewState.value as? StateUi.Content)?.statistics.orEmpty()
        val lines = data.map {
            val label = context.formatLabel(it.format)
            // The week's values are summed and multiplied by 1000 like seconds below, so the
            // formatter gets milliseconds: a week summing to 1800 passes 1800000.
            if (page == 0) context.getString(R.string.STATISTICS_SHARE_LATEST, label, it.lastTitle, AppUtils.formatHourStatistics(context, it.week.sum() * 1000))
            else context.getString(R.string.STATISTICS_SHARE_TOTAL, label, AppUtils.formatHourStatistics(context, it.seconds * 1000), it.titles)
        }
        // A missing configuration or an empty domain gives an empty string, which ifEmpty below
        // drops.
        val library = challengesRepository.getConfiguration()?.domain.orEmpty()
        // The title comes first, then one line per statistic in the order shown, then the library
        // only if it is non-empty; with no data the text is just the title, or the title and
        // library.
        return (listOf(context.getString(R.string.STATISTICS_SHARE_TITLE)) + lines + listOfNotNull(library.ifEmpty { null }))
            .joinToString("\n")
    }
}
