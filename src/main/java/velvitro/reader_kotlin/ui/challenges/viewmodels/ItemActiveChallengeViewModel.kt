package velvitro.reader_kotlin.ui.challenges.viewmodels

import challenges.ChallengeFrequency
import challenges.ChallengeType
import challenges.adapter.ChallengesAdapter
import es.velvitro.paulchartres.R
import utils.DeviceUtils
import velvitro.reader_kotlin.ui.challenges.models.ChallengeUi

/**
 * What a row or card of a challenge shows: its title, its progress against the goal, its period
 * and end date, and whether the library created it. Cards and tablet rows also show the goal's
 * description.
 */
class ItemActiveChallengeViewModel(private val isTablet: Boolean, private val itemMode: ChallengesAdapter.ItemMode) {

    var title = ""
        private set
    /** "progress / goal" in the device's digits. */
    var progressText = ""
        private set
    var percent = 0
        private set
    var endDate = ""
        private set
    /** The goal's unit and period, as string resources. */
    var unitRes = R.string.CHALLENGES_UNIT_HOURS
        private set
    var frequencyRes = R.string.CHALLENGES_FREQUENCY_DAY
        private set
    var createdByAdmin = false
        private set
    var completed = false
        private set
    var showDescription = false
        private set

    fun bind(challenge: ChallengeUi) {
        title = challenge.title
        progressText = DeviceUtils.formatNumber("${challenge.progress} / ${challenge.goal}")
        percent = challenge.percent
        endDate = DeviceUtils.formatDate(challenge.endDate)
        unitRes = when (challenge.type) {
            ChallengeType.READING_TIME_CHALLENGE -> R.string.CHALLENGES_UNIT_HOURS
            ChallengeType.TITLES_READ_CHALLENGE -> R.string.CHALLENGES_UNIT_TITLES
            ChallengeType.CHECKOUT_TITLES_CHALLENGE -> R.string.CHALLENGES_UNIT_CHECKOUTS
        }
        frequencyRes = when (challenge.frequency) {
            ChallengeFrequency.DAY -> R.string.CHALLENGES_FREQUENCY_DAY
            ChallengeFrequency.WEEK -> R.string.CHALLENGES_FREQUENCY_WEEK
            ChallengeFrequency.MONTH -> R.string.CHALLENGES_FREQUENCY_MONTH
        }
        createdByAdmin = challenge.createdByAdmin
        completed = challenge.isCompleted
        showDescription = isTablet || itemMode == ChallengesAdapter.ItemMode.ITEM_MODE_CARD_VIEW
    }
}
