package velvitro.reader_kotlin.ui.statistics.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineDispatcher
import model.StatisticData
import readingsettings.ReadingSettingsUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The latest-use page of the statistics: each format's last title and this week's time. */
class StatisticsLatestUseViewModel(uiDispatcher: CoroutineDispatcher) : ScopedViewModel(uiDispatcher) {
    private val _statistics = MutableLiveData<List<StatisticData>>(emptyList())
    val statistics: LiveData<List<StatisticData>> = _statistics

    fun setStatistics(statistics: List<StatisticData>) {
        _statistics.value = statistics.sortedByDescending { it.lastUse }
    }
}

/** The totals page of the statistics: each format's time, titles and pages, and the format chosen. */
class StatisticsTotalViewModel(private val readingSettingsUseCase: ReadingSettingsUseCase) : ViewModel() {
    private val _statistics = MutableLiveData<List<StatisticData>>(emptyList())
    val statistics: LiveData<List<StatisticData>> = _statistics

    val selectedFormat: String? get() = readingSettingsUseCase.selectedFormat

    fun setStatistics(statistics: List<StatisticData>) {
        _statistics.value = statistics.sortedByDescending { it.seconds }
    }
}
