package wo

import app.data.ReaderApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The address of the book club page of one of its records. */
class BookClubUrlUseCase(private val api: ReaderApi) {
    fun url(recordId: String): Flow<String> = flow { emit(api.getBookClubItemUrl(recordId).url) }
}
