package wo

import app.data.ApiService
import app.data.BookApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The address of the whole book club (its full access page). */
class PresenterFactory(private val bookApi: BookApi, private val apiService: ApiService) {
    fun url(): Flow<String> = flow { emit(bookApi.getBookClubUrl().url) }
}
