package recordlist

import androidx.recyclerview.widget.DiffUtil
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** Items are the same record (or list, or author) by id and record id. */
object RecordDiffCallback : DiffUtil.ItemCallback<RecordAdapterModel>() {
    override fun areItemsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel) =
        oldItem.id == newItem.id && oldItem.recordId == newItem.recordId

    override fun areContentsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel) = oldItem == newItem
}
