/*
 * Holds one RSS-backed record for the UI and carries it between components as a Parcelable.
 * writeToParcel and createFromParcel must handle the same sixteen fields in the same order,
 * because Parcel reads are positional. A new field must be inserted at the same spot in both.
 * Booleans travel as 1 or 0 ints, and origin travels as its enum name.
 */
package velvitro.reader_kotlin.ui.records.model

import android.os.Parcel
import android.os.Parcelable
import sources.ContentOrigin
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/**
 * A record published as an RSS feed (a series, a podcast, a periodical): the feed it is read from,
 * the record and its children (the feed's items).
 */
data class RecordRssUI(
    val feedId: String?,
    val libraryId: String?,
    val progress: Int,
    val query: String?,
    val children: ArrayList<UserListItemUi>?,
    val recordId: String?,
    val feedUrl: String?,
    val servicePath: String?,
    val author: String?,
    val source: String?,
    val title: String?,
    val origin: ContentOrigin,
    val preview: Boolean,
    val feedTitle: String?,
    val image: String?,
    val isDailyListening: Boolean,
) : Parcelable {

    /**
     * A null children list counts as zero, the same as an empty one.
     */
    val childrenCount: Int get() = children?.size ?: 0

    fun hasPreview(): Boolean = preview

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feedId)
        dest.writeString(libraryId)
        dest.writeInt(progress)
        dest.writeString(query)
        // writeTypedList accepts null, and createTypedArrayList with UserListItemUi.CREATOR reads
        // it back. Null children therefore stay null across the parcel.
        dest.writeTypedList(children)
        dest.writeString(recordId)
        dest.writeString(feedUrl)
        dest.writeString(servicePath)
        dest.writeString(author)
        dest.writeString(source)
        dest.writeString(title)
        // The name is written rather than the ordinal. On read, ContentOrigin.valueOf throws if no
        // constant has that name.
        dest.writeString(origin.name)
        // Written as 1 for true, and read back as true only when the int equals 1.
        dest.writeInt(if (preview) 1 else 0)
        dest.writeString(feedTitle)
        dest.writeString(image)
        dest.writeInt(if (isDailyListening) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<RecordRssUI> {
        /**
         * The arguments follow the constructor order, which here matches the write order. origin
         * is read with !! because writeToParcel always writes a non-null name for it.
         */
        override fun createFromParcel(source: Parcel) = RecordRssUI(
            source.readString(), source.readString(), source.readInt(), source.readString(),
            source.createTypedArrayList(UserListItemUi.CREATOR), source.readString(), source.readString(),
            source.readString(), source.readString(), source.readString(), source.readString(),
            ContentOrigin.valueOf(source.readString()!!), source.readInt() == 1, source.readString(),
            source.readString(), source.readInt() == 1
        )

        override fun newArray(size: Int) = arrayOfNulls<RecordRssUI>(size)
    }
}
