package gp

import holds.HoldItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import session.SessionGateway
import velvitro.reader.holds.model.network.HoldsServices

/** Places a hold on a title; the flow gives the new hold. */
class PostRequestHoldUseCase(private val services: HoldsServices, private val session: SessionGateway) {

    operator fun invoke(recordId: String, libraryId: String, source: String): Flow<HoldItem> = flow {
        emit(services.placeHold(session.getUserId(), recordId, libraryId, source).toHoldItem())
    }
}
