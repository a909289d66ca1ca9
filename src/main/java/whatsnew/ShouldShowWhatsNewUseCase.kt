package whatsnew

import app.whatsnew.WhatsNewService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import novelty.Novelties

/** The novelties are shown while the patron has not seen this version of them. */
class ShouldShowWhatsNewUseCase(private val service: WhatsNewService) {
    operator fun invoke(novelties: Novelties.Info): Flow<Boolean> = flow {
        emit(novelties.items.isNotEmpty() && service.lastSeenVersion() != novelties.version)
    }
}
