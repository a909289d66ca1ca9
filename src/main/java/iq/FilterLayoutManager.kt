package iq

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The vertical (or given) linear layout of the app's lists. */
open class FilterLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
) : LinearLayoutManager(context, orientation, reverseLayout)
