package gp

import ai.StatusChecker
import app.data.LoansApi
import app.history.HistoryItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView

/**
 * One page of the patron's loan history (PAGE_SIZE titles). The patron's current loans are read
 * with it, so that the rows know which titles are on loan now.
 */
class GetHistoryListUseCase(private val loansApi: LoansApi, private val session: SessionGateway) {

    /** startPosition: the first row the list asks for; the page number decides what is sent. */
    operator fun invoke(page: Int, startPosition: Int): Flow<List<HistoryItem>> = flow {
        val userId = session.getUserId()
        StatusChecker.update(loansApi.getLoans(userId).associate { loan ->
            (if (loan.issueId.isNullOrEmpty()) loan.recordId else "${loan.recordId}_${loan.issueId}") to loan.loanId
        })
        emit(loansApi.getHistory(userId, page, PaginationRecyclerView.PAGE_SIZE).map { it.toHistoryItem() })
    }
}
