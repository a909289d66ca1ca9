/*
 * Parcels the groups and subgroups by hand: each list is written as its count followed by id and
 * name pairs, and is read back in that same order.
 */
package velvitro.reader_kotlin.ui.usergroups.models

import android.os.Parcel
import android.os.Parcelable

/** A group of users the user belongs to. */
data class UserGroupUi(val id: String, val name: String)

/** The user's groups and subgroups, as the account menu hands them to the groups screen. */
data class UserGroupsUi(
    private val groupList: List<UserGroupUi>,
    private val subGroupList: List<UserGroupUi>,
) : Parcelable {

    fun groups(): List<UserGroupUi> = groupList

    fun subGroups(): List<UserGroupUi> = subGroupList

    /**
     * Groups are written before subgroups, and createFromParcel reads them in that order, so the
     * two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        write(dest, groupList)
        write(dest, subGroupList)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserGroupsUi> {
        private fun write(dest: Parcel, groups: List<UserGroupUi>) {
            dest.writeInt(groups.size)
            groups.forEach { dest.writeString(it.id); dest.writeString(it.name) }
        }

        /**
         * A null string reads back as empty; e.g. a count of 2 followed by four strings becomes
         * two groups.
         */
        private fun read(source: Parcel) =
            List(source.readInt()) { UserGroupUi(source.readString().orEmpty(), source.readString().orEmpty()) }

        /**
         * Arguments are evaluated left to right, so the first read yields the groups and the
         * second the subgroups.
         */
        override fun createFromParcel(source: Parcel) = UserGroupsUi(read(source), read(source))

        override fun newArray(size: Int) = arrayOfNulls<UserGroupsUi>(size)
    }
}
