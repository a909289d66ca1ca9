/*
 * Turns one ReminderItem into three observable values a list row can bind to: a title, the item's
 * time formatted by DeviceUtils as subtitle, and the enabled flag. The LiveData hold nothing until
 * bind is first called.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import reminders.ReminderItem

import velvitro.reader.settings.view.widget.DayOfWeekWidget

import utils.DeviceUtils

/**
 * Holder for single Reminder item
 */
class ReminderItemState {
    private val mutableTitle = MutableLiveData<String>()
    val title: LiveData<String> = mutableTitle

    private val mutableSubtitle = MutableLiveData<String>()
    val subtitle: LiveData<String> = mutableSubtitle

    private val mutableEnabled = MutableLiveData<Boolean>()
    val enabled: LiveData<Boolean> = mutableEnabled

    /**
     * Bind reminder item
     */
    fun bind(item: ReminderItem) {
        mutableTitle.value = item.title
        mutableSubtitle.value = DeviceUtils.formatTime(item.time)
        // With days set, the title becomes only the formatted days when the item title is empty,
        // otherwise "title - days".
        if (item.days.isNotEmpty()) {
            mutableTitle.value = (if (item.title.isEmpty())
                DayOfWeekWidget.formatDays(item.days)
            else
                "${item.title} - ${DayOfWeekWidget.formatDays(item.days)}").toString()
        }
        mutableEnabled.value = item.isEnabled
    }

}
