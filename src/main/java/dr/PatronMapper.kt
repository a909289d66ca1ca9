package dr

import gg.Patron
import gg.PatronRecord
import gg.UserProfile

/** Maps the stored patron record to the patron and the user profile that the app shows, and back. */
object PatronMapper {

    fun toPatron(record: PatronRecord): Patron =
        Patron(record.id, record.name, record.email, record.photo, record.isPatronFlag)

    fun toPatronRecord(patron: Patron): PatronRecord =
        PatronRecord(patron.id, patron.name, patron.email, patron.photo, patron.patronFlag)

    fun toUserProfile(record: PatronRecord): UserProfile =
        UserProfile(record.id, record.name.orEmpty(), record.email.orEmpty(), record.photo.orEmpty())
}
