package uo

import app.data.LoansApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import loans.LoanResponse
import session.SessionGateway

/** Borrows a title (from a hold when holdId names one); the flow gives the new loan. */
class PostCheckoutLoanUseCase(private val loansApi: LoansApi, private val session: SessionGateway) {

    operator fun invoke(recordId: String, holdId: String, libraryId: String, source: String): Flow<LoanResponse> = flow {
        emit(loansApi.checkout(session.getUserId(), recordId, holdId, libraryId, source))
    }
}
