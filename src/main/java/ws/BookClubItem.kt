package ws

import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/** A section of the book club's carousel: its title and the records it shows. */
data class BookClubItem(val title: String, val records: List<RecordAdapterModel>)
