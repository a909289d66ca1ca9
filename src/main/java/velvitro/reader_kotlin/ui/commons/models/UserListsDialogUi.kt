package velvitro.reader_kotlin.ui.commons.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A user list offered in the lists dialog: checked when the record is in it; position is the
 * record's place in that list, when known.
 */
data class UserListsDialogUi(
    val listId: Int,
    val name: String,
    var checked: Boolean = false,
    var position: Int? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(listId)
        dest.writeString(name)
        dest.writeInt(if (checked) 1 else 0)
        dest.writeValue(position)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserListsDialogUi> {
        override fun createFromParcel(source: Parcel) = UserListsDialogUi(
            source.readInt(), source.readString().orEmpty(), source.readInt() == 1,
            source.readValue(Int::class.java.classLoader) as Int?
        )

        override fun newArray(size: Int) = arrayOfNulls<UserListsDialogUi>(size)
    }
}
