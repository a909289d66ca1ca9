package velvitro.reader_kotlin.ui.commons.recordlistview.model

import records.RecordType
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/**
 * An item of the record lists and carousels: a record, a user list (with the covers of its first
 * three records) or a followed author. A record of a series or periodical carries its children
 * (the numbers) and how many there are.
 */
data class RecordAdapterModel(
    val id: String = "",
    val recordId: String = "",
    val title: String = "",
    val primaryImageUrl: String = "",
    var isSelected: Boolean = false,
    val secondaryImageUrl: String = "",
    val tertiaryImageUrl: String = "",
    val type: RecordType = RecordType.RECORDS,
    val format: String = "",
    val parentId: String = "",
    val items: List<UserListItemUi> = emptyList(),
    val progress: Int = 0,
    val subtitle: String = "",
    val summary: String = "",
    val source: String = "",
    val publisherName: String = "",
    var count: Int? = null,
    val language: String = "",
    val category: String = "",
    val isbn: String = "",
) {
    val coverUrl: String get() = primaryImageUrl
    val titleText: String get() = title
}
