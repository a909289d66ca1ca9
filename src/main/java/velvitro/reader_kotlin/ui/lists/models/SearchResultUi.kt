package velvitro.reader_kotlin.ui.lists.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A search result that a list screen hands to the search results screen (as the
 * "search_value_listas" argument): the total, the filters, and the records or their ids.
 */
data class SearchResultUi(
    val total: Int,
    val filters: List<SearchFilterUI>? = null,
    val records: List<RecordUI>? = null,
    val recordIds: List<Int>? = null,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(total)
        dest.writeValue(filters)
        dest.writeValue(records)
        dest.writeValue(recordIds)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<SearchResultUi> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): SearchResultUi {
            val loader = SearchResultUi::class.java.classLoader
            return SearchResultUi(
                source.readInt(), source.readValue(loader) as List<SearchFilterUI>?,
                source.readValue(loader) as List<RecordUI>?, source.readValue(loader) as List<Int>?
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<SearchResultUi>(size)
    }
}
