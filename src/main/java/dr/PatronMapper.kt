package dr

import gg.Patron
import gg.PatronRecord
import gg.UserProfile
import lists.toRecordAdapterModel
import lists.toUi
import ws.BookClubItem
import ws.BookClubSection

/**
 * Maps the stored patron record to the patron and the user profile that the app shows, and back;
 * and a book club section to the carousel item, its covers' relative addresses put on the library's base URL.
 */
object PatronMapper {

    fun toPatron(record: PatronRecord): Patron =
        Patron(record.id, record.name, record.email, record.photo, record.isPatronFlag)

    fun toPatronRecord(patron: Patron): PatronRecord =
        PatronRecord(patron.id, patron.name, patron.email, patron.photo, patron.patronFlag)

    fun toUserProfile(record: PatronRecord): UserProfile =
        UserProfile(record.id, record.name.orEmpty(), record.email.orEmpty(), record.photo.orEmpty())

    fun map(section: BookClubSection, baseUrl: String): BookClubItem =
        BookClubItem(section.title, section.records.map { record ->
            val item = record.toUi().toRecordAdapterModel()
            if (item.primaryImageUrl.isEmpty() || item.primaryImageUrl.startsWith("http")) item
            else item.copy(primaryImageUrl = baseUrl.trimEnd('/') + "/" + item.primaryImageUrl.trimStart('/'))
        })
}
