package bookmarks

import books.BookmarkDao

/** The bookmarks kept on the device. */
class BookmarkStore(private val bookmarkDao: BookmarkDao)
