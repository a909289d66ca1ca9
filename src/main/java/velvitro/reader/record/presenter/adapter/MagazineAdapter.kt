package velvitro.reader.record.presenter.adapter

import itemlisteners.OnIssueSelectedListener
import utils.DeviceUtils

/** The issues of a periodical by date (yyyyMMdd), newest first; a tap chooses the issue. */
class MagazineAdapter(private val listener: OnIssueSelectedListener) : TextListAdapter() {

    private val dates = mutableListOf<String>()

    init {
        onClick = { position -> dates.getOrNull(position)?.let { listener.onIssueSelected(it) } }
    }

    fun setDates(issueDates: List<String>) {
        dates.clear()
        dates.addAll(issueDates.sortedDescending())
        setTexts(dates.map { DeviceUtils.formatNumber(it.substring(6, 8) + "/" + it.substring(4, 6) + "/" + it.substring(0, 4)) })
    }

    fun refresh() = notifyDataSetChanged()
}
