package loans

import app.data.ApiService
import books.BookStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The patron's loan of a record, or null when the record is not on loan. */
class GetLoanByRecordIdUseCase(private val apiService: ApiService) {

    fun execute(recordId: String): Flow<UiLoan?> = flow {
        val loan = apiService.getLoans(apiService.getUserId()).firstOrNull { it.recordId == recordId }
        emit(loan?.toUiLoan(BookStore().find(recordId)))
    }
}
