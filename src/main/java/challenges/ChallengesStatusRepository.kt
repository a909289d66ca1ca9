package challenges

import repository.FilterRepository
import velvitro.reader_kotlin.ui.challenges.viewmodels.HistoryChallengesViewModel.HistoryFilter

/** The filter of the challenges' history that the patron chose last, kept in the preferences store. */
class ChallengesStatusRepository(private val preferences: FilterRepository) {

    var historyFilter: HistoryFilter
        get() = HistoryFilter.values().firstOrNull { it.name == preferences.getString(KEY) } ?: HistoryFilter.Default
        set(value) = preferences.putString(KEY, value.name)

    private companion object {
        const val KEY = "challenges_history_filter"
    }
}
