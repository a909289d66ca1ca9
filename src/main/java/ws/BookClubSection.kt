package ws

import userlists.UserListItem

/** A section of the book club as the platform returns it. */
data class BookClubSection(val title: String, val records: List<UserListItem>)

/** The address of a book club page. */
data class BookClubUrl(val url: String)
