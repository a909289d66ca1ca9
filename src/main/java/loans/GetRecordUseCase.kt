package loans

import app.data.ApiService
import app.records.RecordId
import books.BookStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The patron's loan of a record, ready to be opened: from its downloaded file when there is one,
 * otherwise streamed from the loan's address, which fails when the record is not on loan.
 */
class GetRecordUseCase(private val apiService: ApiService) {

    operator fun invoke(recordId: String, forceRefresh: Boolean): Flow<RecordId> = execute(recordId, forceRefresh)

    /**
     * forcePlayer is the caller's choice of player. The loan is read from the platform each time;
     * when it can't be read, a downloaded book opens from its file.
     */
    fun execute(recordId: String, forcePlayer: Boolean): Flow<RecordId> = flow {
        val file = BookStore().find(recordId)
        val loans = try {
            apiService.getLoans(apiService.getUserId())
        } catch (e: Exception) {
            // With no connection a downloaded book still opens from its file.
            if (file == null) throw e
            emit(RecordId(file.recordId, file.format, file.title, file.path, file.url))
            return@flow
        }
        val loan = loans.firstOrNull { it.recordId == recordId } ?: throw NoSuchElementException("No loan of $recordId")
        emit(RecordId(loan.recordId, loan.format, loan.title, file?.path, loan.downloadUrl))
    }.flowOn(Dispatchers.IO)
}
