/*
 * Callable use case returning what ApiService.observeStatus gives for a record id.
 */
package app.domain.usecase

import app.data.ApiService
import app.records.RecordId

class StatusObserver(private val repository: ApiService) {
    suspend operator fun invoke(recordId: RecordId) = repository.observeStatus(recordId)
}
