package zg

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/** An entry of the user's profile menu; title 0 means an entry without text. */
data class ProfileMenuItem(
    val id: Int,
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val type: ProfileMenuType
)
