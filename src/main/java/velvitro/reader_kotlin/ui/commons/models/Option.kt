package velvitro.reader_kotlin.ui.commons.models

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of an options menu: its id, its text and icon resources, whether it shows as
 * selected, and an optional description read out instead of the text.
 */
data class Option(
    val id: Int,
    val text: Int,
    val drawableIcon: Int,
    val selected: Boolean = false,
    val description: String? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(text)
        dest.writeInt(drawableIcon)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(description)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<Option> {
        override fun createFromParcel(source: Parcel) =
            Option(source.readInt(), source.readInt(), source.readInt(), source.readInt() == 1, source.readString())

        override fun newArray(size: Int) = arrayOfNulls<Option>(size)
    }
}
