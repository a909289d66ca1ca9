package loans

import app.data.LoansApi
import books.BookStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Renews a loan; the flow gives the loan with its new return date. */
class RenewLoanUseCase(private val apiService: LoansApi) {

    fun execute(userId: String, loanId: String): Flow<UiLoan> = flow {
        val loan = apiService.renewLoan(userId, loanId)
        emit(loan.toUiLoan(BookStore().find(loan.recordId)))
    }
}
