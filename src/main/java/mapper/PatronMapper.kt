package mapper

import download.DownloadInfo
import ku.RecordItem
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** Maps an item of the record lists to the record its row shows. */
object PatronMapper {
    @JvmStatic
    fun toRecordModel(item: RecordAdapterModel) =
        RecordItem(item.recordId, item.title, item.primaryImageUrl, DownloadInfo(item.format))
}
