/*
 * Draws the standard horizontal bar and then tickCount minus one thin vertical lines that split
 * its width into equal segments.
 */
package velvitro.reader_kotlin.ui.onboarding.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import es.velvitro.paulchartres.R

/** A horizontal progress bar split by tick marks into one segment per onboarding page. */
class StepProgressIndicator(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    private val tickPaint = Paint().apply { color = ContextCompat.getColor(context, R.color.color_03) }

    var tickCount: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // For example, with tickCount 4 on a 400 px bar the ticks are centred at 100, 200 and 300
        // px, each 2 px wide. A tickCount of 0 or 1 draws no ticks.
        for (i in 1 until tickCount) {
            val x = width * i / tickCount.toFloat()
            canvas.drawRect(x - 1f, 0f, x + 1f, height.toFloat(), tickPaint)
        }
    }
}
