package loans

import app.data.ApiService
import books.BookStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The patron's loans, each marked downloaded when its book is on the device. */
class GetLoansRecordsUseCase(private val apiService: ApiService) {

    fun execute(userId: String): Flow<List<UiLoan>> = flow {
        val store = BookStore()
        emit(apiService.getLoans(userId).map { it.toUiLoan(store.find(it.recordId)) })
    }
}
