package dr

import sources.ContentOrigin
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.records.model.RecordRssUI

/** Builds the models of a series record's carousel: the record and its children. */
object RecordModelMapper {

    @JvmStatic
    fun createRecordAdapterModel(
        recordId: String, coverUrl: String, parentId: String?, title: String, children: List<UserListItemUi>?,
        progress: Int, subtitle: String, summary: String, source: String, publisherName: String, count: Int?,
        language: String, category: String, isbn: String,
    ) = RecordAdapterModel(
        recordId = recordId, primaryImageUrl = coverUrl, parentId = parentId.orEmpty(), title = title,
        items = children.orEmpty(), progress = progress, subtitle = subtitle, summary = summary, source = source,
        publisherName = publisherName, count = count, language = language, category = category, isbn = isbn,
    )

    /** A child of a series record, as a carousel item. */
    @JvmStatic
    fun toItemModel(child: UserListItemUi, parentId: String) = RecordAdapterModel(
        id = child.recordId, recordId = child.recordId, title = child.title, primaryImageUrl = child.coverUrl,
        format = child.format, parentId = parentId,
    )

    /** A chosen child of a series record, as the RSS record to open. */
    @JvmStatic
    fun toRecordAdapterModel(item: RecordAdapterModel, parent: RecordAdapterModel?, hasPreview: Boolean) = RecordRssUI(
        null, null, item.progress, null, ArrayList(parent?.items.orEmpty()), item.recordId, null, null,
        null, parent?.source, item.title, ContentOrigin.RECORDS, hasPreview, parent?.title, item.primaryImageUrl, false,
    )
}
