package velvitro.reader_kotlin.ui.history.views

import android.view.View
import utils.DeviceUtils

/** On a tablet the empty history's browse block is kept to the middle three fifths of the width. */
fun DeviceUtils.adaptLayout(layout: View) {
    if (!isTablet(layout.context)) return
    val side = layout.resources.displayMetrics.widthPixels / 5
    layout.setPadding(side, layout.paddingTop, side, layout.paddingBottom)
}
