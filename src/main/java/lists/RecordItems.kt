package lists

import favorites.FavoriteItem
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi

/** A favorite as the record lists show it. */
fun FavoriteItem.toRecordAdapterModel() = RecordAdapterModel(
    id = id, recordId = id, title = title.orEmpty(), primaryImageUrl = coverUrl.orEmpty(),
)

/** A record of a list as the record lists show it. */
fun UserListItemUi.toRecordAdapterModel() = RecordAdapterModel(
    id = recordId, recordId = recordId, title = title, primaryImageUrl = coverUrl,
)
