/*
 * Builds a navigation-drawer row from the drawer_item layout and fills its label, optional badge
 * and leading icon from the DrawerItem styled attributes. A `selected` flag decides the look:
 * selected rows get the app color on text and icon over a selected background, others get default
 * text, a transparent background and a neutral icon tint. The same flag makes clicks on the
 * selected row do nothing. The text and badge views are only bound when a context and the styled
 * attributes are available, so every setter needs that setup to have run.
 */
package velvitro.reader_kotlin.ui.custom.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.PointerIcon
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import es.velvitro.paulchartres.R
import es.velvitro.paulchartres.R.id as IdResources
import app.databinding.StyleableIds

class DrawerItem(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private lateinit var textView: TextView
    private lateinit var badgeView: TextView
    private var selected = false

    /**
     * An empty string hides the badge with GONE so it takes no space. Both redraw and relayout are
     * requested because showing or hiding it changes the row's size.
     */
    fun setBadge(string: String) {
        badgeView.text = string
        if (string.isNotEmpty()) {
            badgeView.visibility = View.VISIBLE
        } else {
            badgeView.visibility = View.GONE
        }
        invalidate()
        requestLayout()
    }

    fun setSelectedItem(selected: Boolean) {
        // Skips restyling when the state is unchanged, so repeated calls are cheap.
        if (this.selected == selected) return
        if (selected) {
            textView.background  = ContextCompat.getDrawable(context, R.drawable.drawer_item_selected)
            // These values are raw pixels, not dp.
            textView.setPadding(16, 0, 16, 0)
           // Index 0 is the start drawable set in init, tinted here instead of swapping icons.
           val drawable = textView.compoundDrawablesRelative[0]
           drawable.colorFilter =  PorterDuffColorFilter(
                ContextCompat.getColor(context, R.color.app_color),
                android.graphics.PorterDuff.Mode.SRC_IN
            )
            textView.setTextColor(ContextCompat.getColor(context, R.color.app_color))
        } else {
            resetStyle()
        }
        textView.invalidate()
        this.selected = selected
    }
    fun getSelected1(): Boolean {
        return selected
    }

    /**
     * Only changes the flag and applies no style, so the look can differ from the state until
     * setSelectedItem is called.
     */
    fun setSelected1(selected: Boolean) {
        this.selected = selected
    }
    fun setText(string: String) {
        textView.text = string
    }

    /**
     * Returning true while selected consumes the click without calling click listeners, so tapping
     * the current item again has no effect.
     */
    override fun performClick(): Boolean {
        return if (selected) {
            true
        } else {
            super.performClick()
        }
    }
    init {
        if (context != null) {
            val styleArray = context.theme?.obtainStyledAttributes(attrs, R.styleable.DrawerItem, 0, 0)
            if (styleArray != null) {
                LayoutInflater.from(context).inflate(R.layout.drawer_item, this, true)
                textView = findViewById<View>(IdResources.textView) as TextView
                badgeView = findViewById<View>(IdResources.badge) as TextView
                // Attribute indices: 0 badge, 1 icon, 2 text
                textView.text = styleArray.getString(2)
                badgeView.text = styleArray.getString(0)
                // The badge is only made visible here; for empty text the layout's own visibility
                // is kept.
                if (badgeView.text.isNotEmpty()) {
                    badgeView.visibility = View.VISIBLE
                }
                // Falls back to a default icon when the icon attribute is missing.
                val resourceId = styleArray.getResourceId(1, R.drawable.exo_icon_pause)
                // The array is recycled only after its last read; reading from it later is not
                // allowed.
                styleArray.recycle()
                textView.setCompoundDrawablesRelativeWithIntrinsicBounds(resourceId, 0, 0, 0)
                // Must follow setting the compound drawable, because resetStyle tints drawable
                // index 0.
                resetStyle()
                // PointerIcon needs API 24, so older devices keep the default pointer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.setOnHoverListener { v, _ ->
                        v.pointerIcon = PointerIcon.getSystemIcon(context, PointerIcon.TYPE_HAND)
                        // Returning false leaves the hover event unconsumed for other handlers.
                        false
                    }
                }
            }
        }
    }

    private fun resetStyle() {
        textView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        textView.setTextColor(ContextCompat.getColor(context, R.color.text_color_default))
        val drawable = textView.compoundDrawablesRelative[0]
        drawable.colorFilter =  PorterDuffColorFilter(
            ContextCompat.getColor(context, R.color.color_06),
            android.graphics.PorterDuff.Mode.SRC_IN
        )
    }
}
