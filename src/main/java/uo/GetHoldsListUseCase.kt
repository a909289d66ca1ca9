package uo

import gg.Hold
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway
import velvitro.reader.holds.model.network.HoldsServices

/** The patron's holds, optionally only those of one record or one library (null: all). */
class GetHoldsListUseCase(private val services: HoldsServices, private val session: SessionGateway) {

    operator fun invoke(recordId: String?, libraryId: String?): Flow<List<Hold>> = flow {
        emit(services.getHolds(session.getUserId())
            .filter { (recordId == null || it.recordId == recordId) && (libraryId == null || it.libraryId == libraryId) }
            .map { Hold(it.holdId, it.recordId) })
    }
}
