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
 * otherwise streamed from the loan's address. Fails when the record is not on loan.
 */
class GetRecordUseCase(private val apiService: ApiService) {

    operator fun invoke(recordId: String, forceRefresh: Boolean): Flow<RecordId> = execute(recordId, forceRefresh)

    /** forcePlayer is the caller's choice of player; the loan is read from the platform each time. */
    fun execute(recordId: String, forcePlayer: Boolean): Flow<RecordId> = flow {
        val loan = apiService.getLoans(apiService.getUserId()).firstOrNull { it.recordId == recordId }
            ?: throw NoSuchElementException("No loan of $recordId")
        val file = BookStore().find(recordId)
        emit(RecordId(loan.recordId, loan.format, loan.title, file?.path, loan.downloadUrl))
    }.flowOn(Dispatchers.IO)
}
