package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A user list as the list screens show it: own tells whether the user owns it, followed whether the
 * user follows it, and coverIndex which item's cover it shows.
 */
data class UserListsUi(
    val id: Int,
    val name: String,
    val description: String = "",
    val coverIndex: Int = 0,
    val items: List<UserListItemUi> = emptyList(),
    val own: Boolean = true,
    val followed: Boolean = false,
) : Parcelable {

    /** The cover of the item chosen as cover, or of the first item when the index is out of range. */
    val coverUrl: String get() = (items.getOrNull(coverIndex) ?: items.firstOrNull())?.coverUrl.orEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeInt(coverIndex)
        dest.writeTypedList(items)
        dest.writeInt(if (own) 1 else 0)
        dest.writeInt(if (followed) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserListsUi> {
        override fun createFromParcel(source: Parcel) = UserListsUi(
            source.readInt(), source.readString().orEmpty(), source.readString().orEmpty(), source.readInt(),
            source.createTypedArrayList(UserListItemUi.CREATOR).orEmpty(), source.readInt() == 1, source.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<UserListsUi>(size)
    }
}
