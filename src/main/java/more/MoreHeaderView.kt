package more

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import velvitro.reader.utils.widgets.CircleUserPhoto

/** The user's photo at the head of the More menu, which pulses once when the menu shows. */
class MoreHeaderView(context: Context, attrs: AttributeSet?) : CircleUserPhoto(context, attrs) {
    private val pulse = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.1f, 1f),
        PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.1f, 1f)
    ).setDuration(600)

    fun playAnimation() {
        pulse.start()
    }

    fun stopAnimation() {
        pulse.cancel()
        scaleX = 1f
        scaleY = 1f
    }
}
