package wo

import app.data.ReaderApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ws.BookClubSection

/** The sections of the book club, as the platform has them now. */
class BookClubCarouselUseCase(private val api: ReaderApi) {
    fun carousel(): Flow<List<BookClubSection>> = flow { emit(api.getBookClubCarousel()) }
}
