package velvitro.reader_kotlin.ui.history.viewmodels

import android.content.Context
import app.history.HistoryItem
import es.velvitro.paulchartres.R
import velvitro.reader.utils.widgets.ButtonView

/** The label of a history row's button. */
val ButtonView.ButtonState.textRes: Int
    get() = when (this) {
        ButtonView.ButtonState.LOAN_NOT_STYLE -> R.string.BUTTON_BORROW
        ButtonView.ButtonState.HOLD -> R.string.BUTTON_HOLD
        ButtonView.ButtonState.ALREADY_HOLD -> R.string.BUTTON_ALREADY_ON_HOLD
        ButtonView.ButtonState.ON_LOAN -> R.string.BUTTON_OPEN
        ButtonView.ButtonState.VISUALIZE, ButtonView.ButtonState.LOAN_SHOW_ALL -> R.string.BUTTON_VIEW
    }

/** The label for this kind of record: a title on loan is listened to or watched when it is audio or video. */
fun ButtonView.ButtonState.resolveText(textRes: Int, context: Context, recordType: HistoryItem.RecordType): Int =
    if (this != ButtonView.ButtonState.ON_LOAN) textRes else when (recordType) {
        HistoryItem.RecordType.AUDIO -> R.string.HISTORY_LISTEN
        HistoryItem.RecordType.VIDEO -> R.string.HISTORY_WATCH
        HistoryItem.RecordType.EBOOK -> textRes
    }
