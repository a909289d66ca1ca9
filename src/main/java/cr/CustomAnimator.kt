package cr

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The item animator of the app's lists. Rows that only change content (a download's progress)
 * are rebound in place instead of cross-faded, so a row does not flicker on every update.
 */
class CustomAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
