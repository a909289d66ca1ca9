package authors

import app.data.ReaderDataSource

/** The authors the reader's data holds (the followed authors screens read them). */
class AuthorsDataSource(private val dataSource: ReaderDataSource)
