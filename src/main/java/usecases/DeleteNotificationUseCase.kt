package usecases

import domain.NotificationListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Deletes notifications of the inbox by id; emits once they are gone, or fails. */
class DeleteNotificationUseCase(private val repository: NotificationListRepository) {
    fun execute(ids: List<String>): Flow<Unit> = flow {
        repository.delete(ids)
        emit(Unit)
    }
}
