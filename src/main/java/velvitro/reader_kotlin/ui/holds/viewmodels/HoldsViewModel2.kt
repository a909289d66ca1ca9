/*
 * Turns one HoldItem into the observable fields a hold row binds to, filling title, author, three
 * dates, cover, format label, queue numbers and the informed marker. bindItem fills every field in
 * a single pass. The queueInfo string is parsed through HoldStatus.parse twice: once for the queue
 * numbers and once for the marker. iconFormat is lateinit, so it must not be read before bindItem
 * has run.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.utils.AppUtils
import utils.DeviceUtils
import es.velvitro.paulchartres.R
import download.DownloadInfo
import holds.HoldItem
import status.HoldStatus

/**
 * Per-item ViewModel for the Hold / Reservation fragment.
 */
class HoldsViewModel2 {
    /**
     * Set only by bindItem; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var iconFormat: DownloadInfo

    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle
    private val mutableAuthor = MutableLiveData<String>()
    val author: LiveData<String> = mutableAuthor
    private val mutableFirstDate = MutableLiveData<String?>()
    val firstDate: LiveData<String?> = mutableFirstDate
    private val mutableSecondDate = MutableLiveData<String?>()
    val secondDate: LiveData<String?> = mutableSecondDate
    private val mutableThirdDate = MutableLiveData<String?>()
    val thirdDate: LiveData<String?> = mutableThirdDate
    private val mutableQueuePosition = MutableLiveData<Int>()
    val queuePosition: LiveData<Int> = mutableQueuePosition
    private val mutableQueueSize = MutableLiveData<Int>()
    val queueSize: LiveData<Int> = mutableQueueSize
    private val mutableInformedVisibility = MutableLiveData<Int>()
    val informedVisibility: LiveData<Int> = mutableInformedVisibility
    private val mutableLabel = MutableLiveData<String>()
    val label: LiveData<String> = mutableLabel
    /**
     * Holds either a drawable resource id (Int) or the item's cover string, which is why it is
     * typed Any?.
     */
    var cover: Any? = null
        private set

    fun bindItem(item: HoldItem) {
        mutableTitle.value = AppUtils.stripTrailingBracket(item.title)
        mutableAuthor.value = AppUtils.stripTrailingBracket(item.author)

        // Zero or negative timestamps mean no date, so for example firstDate = 0L shows
        // "--/--/----" instead of a formatted date.
        mutableFirstDate.value = if (item.firstDate > 0L) DeviceUtils.formatDate(item.firstDate) else "--/--/----"
        mutableSecondDate.value = if (item.secondDate > 0L) DeviceUtils.formatDate(item.secondDate) else "--/--/----"
        mutableThirdDate.value = if (item.thirdDate > 0L) DeviceUtils.formatDate(item.thirdDate) else "--/--/----"

        // An empty cover string falls back to the bundled thumbnail resource.
        cover = if (item.cover.isEmpty()) R.drawable.acsm_thumbnail else item.cover
        iconFormat = item.downloadInfo
        mutableLabel.value = item.downloadInfo.label

        updateQueueInfo(item.queueInfo)
        updateInformedVisibility(item.queueInfo, item.downloadInfo.informed)
    }

    /**
     * Copies the parsed position and size so the row can display the queue place.
     */
    private fun updateQueueInfo(queueInfo: String) {
        val status = HoldStatus.parse(queueInfo)
        mutableQueuePosition.value = status.queuePosition
        mutableQueueSize.value = status.queueSize
    }

    private fun updateInformedVisibility(queueInfo: String, informed: Boolean) {
        // The marker shows only when the parsed status equals INFORMED and the item is not yet
        // flagged informed; otherwise GONE removes it from the layout entirely.
        val visible = HoldStatus.parse(queueInfo) == HoldStatus.INFORMED && !informed
        mutableInformedVisibility.value = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

}
