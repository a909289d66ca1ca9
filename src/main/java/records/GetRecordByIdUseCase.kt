/*
 * Turns the record service's answer into a RecordDetails. The call runs inside the flow on the IO
 * dispatcher, so it waits there and not on the caller's thread. The record services come from Koin
 * on first use.
 */
package records

import app.data.ApiService
import jg.RecordDetails
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.koin.java.KoinJavaComponent
import velvitro.reader.record.model.network.RecordServices

/** Fetches a record's details by its id. */
class GetRecordByIdUseCase(private val apiService: ApiService) {

    /**
     * This is resolved once, at the first execute, so Koin must hold a RecordServices by then.
     */
    private val services: RecordServices by lazy { KoinJavaComponent.get(RecordServices::class.java) }

    fun execute(recordId: String): Flow<RecordDetails> = flow {
        val record = services.getRecord(recordId, apiService.getUserId(), null).toBlocking().value()
        // The formats text is split on spaces and the empty pieces are dropped, so "EPUB  PDF"
        // gives [EPUB, PDF].
        emit(RecordDetails(record.id, record.title, record.isbn, record.formats.split(" ").filter { it.isNotEmpty() }))
    }.flowOn(Dispatchers.IO)
}
