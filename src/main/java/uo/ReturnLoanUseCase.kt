package uo

import app.data.LoansApi
import download.DownloadRecordService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import session.SessionGateway

/**
 * Returns a loan before its end date. The book downloaded for it is removed, since it can no
 * longer be read. The flow gives true once the platform has taken the loan back.
 */
class ReturnLoanUseCase(
    private val loansApi: LoansApi,
    private val session: SessionGateway,
    private val downloads: DownloadRecordService,
) {
    fun execute(loanId: String): Flow<Boolean> = flow {
        val response = loansApi.returnLoan(session.getUserId(), loanId)
        if (!response.isSuccessful) throw HttpException(response)
        downloads.deleteLoanFile(loanId)
        emit(true)
    }
}
