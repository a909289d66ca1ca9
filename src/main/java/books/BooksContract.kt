package books

import config.Configuration

/** Read access to the library's configuration; the session provides it. */
interface BooksContract {
    fun getConfiguration(): Configuration?
}
