package authors

import app.data.ReaderDataSource

/** Narrows the authors the reader's data holds (the followed authors screens use it). */
class AuthorsFilter(private val dataSource: ReaderDataSource)
