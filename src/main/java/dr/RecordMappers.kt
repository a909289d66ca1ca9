package dr

import app.records.RecordId
import jg.RecordDetails
import velvitro.reader.record.model.dao.Record

/** The details of a catalog record: its id, title and formats. */
fun Record.toDetails(): RecordDetails =
    RecordDetails(id = recordId, title = title.orEmpty(), formats = listOfNotNull(downloadInfo?.key))

/** A free record to open or download from its details. */
fun RecordDetails.toRecordId(): RecordId =
    RecordId(id = id, format = formats.firstOrNull().orEmpty(), title = title, isFree = true)
