package repositories

import holds.HoldItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException
import velvitro.reader.holds.model.network.HoldsServices

/** Cancels the patron's holds on the platform. */
class HoldsActionRepository(private val services: HoldsServices) {

    /** Cancels each hold in turn; the flow ends once all are cancelled, or fails at the first refusal. */
    fun cancelHolds(userId: String, holds: List<HoldItem>): Flow<Unit> = flow {
        holds.forEach { hold ->
            val response = services.cancelHold(userId, hold.holdId)
            if (!response.isSuccessful) throw HttpException(response)
        }
        emit(Unit)
    }
}
