/*
 * A Parcelable list record of five strings, written in the order they are declared and read back
 * in that same order.
 */
package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

/** A record of a user list as the list screens show it. */
data class UserListItemUi(
    val recordId: String,
    val title: String,
    val author: String = "",
    val coverUrl: String = "",
    val format: String = "",
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(recordId)
        dest.writeString(title)
        dest.writeString(author)
        dest.writeString(coverUrl)
        dest.writeString(format)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserListItemUi> {
        /**
         * orEmpty turns a null string read from the parcel into "", because the constructor takes
         * only non-null strings; the reads follow recordId, title, author, coverUrl, format.
         */
        override fun createFromParcel(source: Parcel) = UserListItemUi(
            source.readString().orEmpty(), source.readString().orEmpty(), source.readString().orEmpty(),
            source.readString().orEmpty(), source.readString().orEmpty()
        )

        override fun newArray(size: Int) = arrayOfNulls<UserListItemUi>(size)
    }
}
