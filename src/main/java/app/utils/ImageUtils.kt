package app.utils

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/** Bitmaps of the app's drawables. */
object ImageUtils {
    /** The drawable drawn at its own size, or null when it cannot be loaded. */
    @JvmStatic
    fun loadBitmap(context: Context, @DrawableRes resId: Int): Bitmap? =
        try {
            ContextCompat.getDrawable(context, resId)?.toBitmap()
        } catch (e: Exception) {
            null
        }
}
