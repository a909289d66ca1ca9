package app.data

import app.records.RecordId
import books.BookStore
import java.io.File
import loans.LoanResponse
import download.DownloadRecordService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import favorites.FavoriteItem
import model.FavoritesPage
import network.RetrofitProvider
import org.koin.java.KoinJavaComponent.inject
import session.SessionGateway
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.favorites.model.network.FavoritesServices

/**
 * The app's repository that the use cases share: the user and library of the session, the
 * user's favorites from the platform (FavoritesServices), the patron's loans (LoansApi) and the
 * downloads of records (DownloadRecordService).
 */
class ApiService(private val session: SessionGateway) {

    private val favorites: FavoritesServices by lazy {
        RetrofitProvider.getInstance().getRetrofit().create(FavoritesServices::class.java)
    }

    private val loans: LoansApi by lazy {
        RetrofitProvider.getInstance().getRetrofit().create(LoansApi::class.java)
    }

    // Resolved on first use: the download service itself reads loans through the use cases.
    private val downloads: Lazy<DownloadRecordService> = inject(DownloadRecordService::class.java)

    fun getUserId(): String = session.getUserId()

    fun userName(): Flow<String> = flow { emit(session.getUserName()) }

    fun observeClientLibrary(): Flow<ClientLibrary> = flow { emit(session.getClientLibrary()) }

    fun getFavorites(userId: String): Flow<List<FavoriteItem>> = flow {
        emit(favorites.getFavoritesList(userId, null, null).toBlocking().first())
    }.flowOn(Dispatchers.IO)

    /** The favorites whose resource is the filter. */
    fun getFilteredFavorites(userId: String, filter: String): Flow<List<FavoriteItem>> = flow {
        emit(favorites.isFavorite(userId, filter).toBlocking().first())
    }.flowOn(Dispatchers.IO)

    /** Page firstPage (from 0) of pageSize favorites. */
    fun getFavoritesPage(userId: String, pageSize: Int, firstPage: Int): Flow<FavoritesPage> = flow {
        val items = favorites.getFavoritesList(userId, pageSize.toString(), (firstPage * pageSize).toString())
            .toBlocking().first()
        emit(FavoritesPage(items, firstPage))
    }.flowOn(Dispatchers.IO)

    /** Takes the records out of the favorites; gives the favorites left. */
    fun removeFavorites(userId: String, ids: List<String>): Flow<List<FavoriteItem>> = flow {
        emit(favorites.deleteFavoritesList(userId, ids.joinToString(",")).toBlocking().first())
    }.flowOn(Dispatchers.IO)

    /** Starts the download of the loan of the record (the bookshelf's download). */
    suspend fun deleteBook(idBook: String) = downloads.value.download(idBook)

    /** Cancels the download with this id. */
    suspend fun updatePage(page: Int) = downloads.value.cancel(page)

    /** Saves the free record for reading offline. */
    suspend fun saveStatus(recordId: RecordId) = downloads.value.saveFree(recordId)

    /** Whether the free record is downloaded, as it changes. */
    suspend fun observeStatus(recordId: RecordId): Flow<Boolean> = downloads.value.isDownloaded(recordId)

    suspend fun getLoans(userId: String): List<LoanResponse> = loans.getLoans(userId)

    /** Deletes the book downloaded for the loan; false when there was none. */
    fun deleteDownloadedFile(loanId: String): Boolean {
        val store = BookStore()
        val file = store.findByLoan(loanId) ?: return false
        File(file.path).delete()
        store.delete(file.recordId)
        return true
    }

    fun getBooleanPreference(key: String, defValue: Boolean): Boolean = session.getBooleanPreference(key, defValue)
}
