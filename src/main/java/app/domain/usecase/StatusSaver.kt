/*
 * Callable use case that saves a record's status via ApiService.saveStatus.
 */
package app.domain.usecase

import app.data.ApiService
import app.records.RecordId

class StatusSaver(private val repository: ApiService) {
    suspend operator fun invoke(recordId: RecordId) = repository.saveStatus(recordId)
}
