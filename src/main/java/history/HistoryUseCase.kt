/*
 * Emits the current user's loans once per collection, through a LoansApi created from the shared
 * Retrofit instance on first use; apiService only supplies the user id.
 */
package history

import app.data.ApiService
import app.data.LoansApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import loans.LoanResponse
import network.RetrofitProvider

/** The patron's current loans. */
class HistoryUseCase(private val apiService: ApiService) {
    private val loans: LoansApi by lazy { RetrofitProvider.getInstance().getRetrofit().create(LoansApi::class.java) }

    operator fun invoke(): Flow<List<LoanResponse>> = flow { emit(loans.getLoans(apiService.getUserId())) }
}
