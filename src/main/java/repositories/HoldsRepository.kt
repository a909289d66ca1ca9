/*
 * Returns a flow that emits the patron's holds once, as HoldItems; the service call runs only when
 * the flow is collected.
 */
package repositories

import holds.HoldItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import velvitro.reader.holds.model.network.HoldsServices

/** The patron's holds on the platform. */
class HoldsRepository(private val services: HoldsServices) {

    fun getHolds(userId: String): Flow<List<HoldItem>> = flow {
        emit(services.getHolds(userId).map { it.toHoldItem() })
    }
}
