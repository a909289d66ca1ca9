/*
 * Turns one UiNotification into LiveData values that a list row can bind to: plain subject text, a
 * formatted date, View visibility constants and a string resource id for accessibility. The
 * LiveData hold nothing until bind is called. Calling bind again for another item overwrites all
 * five published values.
 */
package velvitro.reader_kotlin.ui.notification.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import es.velvitro.paulchartres.R
import extensions.formatDate
import extensions.sanitize
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import app.utils.AppUtils
import androidx.core.text.HtmlCompat

class NotificationItemBinder {
    private val _dateText = MutableLiveData<String>()
    val dateText: LiveData<String> = _dateText

    private val _subjectText = MutableLiveData<String>()
    val subjectText: LiveData<String> = _subjectText

    private val summaryText = MutableLiveData<String>()
    private val summaryTextLiveData: LiveData<String> = summaryText

    private val _accessibilityText = MutableLiveData<Int>()
    val accessibilityText: LiveData<Int> = _accessibilityText

    private val _unreadVisibility = MutableLiveData<Int>()
    val unreadVisibility: LiveData<Int> = _unreadVisibility

    private val _selectionVisibility = MutableLiveData<Int>()
    val selectionVisibility: LiveData<Int> = _selectionVisibility

    fun bind(item: UiNotification) {
        // INVISIBLE hides the selection marker on tablets but keeps its space in the layout; other
        // devices show it.
        _selectionVisibility.value = if (AppUtils.isTablet()) View.INVISIBLE else View.VISIBLE
        // The subject is sanitized, parsed as HTML with flags 0 and then flattened to plain text,
        // so any markup does not reach the view.
        _subjectText.value = HtmlCompat.fromHtml(item.subject.sanitize(), 0).toString()
        _dateText.value = item.dateCreated.formatDate()
        // GONE removes the unread marker from the layout entirely for read items, so it takes up
        // no space.
        _unreadVisibility.value = if (item.unread) View.VISIBLE else View.GONE

        // This publishes a string resource id rather than text, so the view has to resolve it.
        _accessibilityText.value = if (item.unread) R.string.ACCESSIBILITY_UNREAD_NOTIFICATION else R.string.ACCESSIBILITY_READ_NOTIFICATION
    }
}
