package repositories

import app.data.LoansApi
import holds.HoldItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import loans.LoanResponse

/** Borrows a held title once it is available: the hold becomes a loan. */
class ReservationsRepository(private val loansApi: LoansApi) {

    fun borrow(userId: String, hold: HoldItem, source: String): Flow<LoanResponse> = flow {
        emit(loansApi.checkout(userId, hold.id, hold.holdId, hold.libraryId, source))
    }
}
