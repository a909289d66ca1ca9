package app.data

import annotation.AnnotationServiceFactory
import local.LocalStorage
import local.ReaderConfig
import org.koin.java.KoinJavaComponent
import retrofit2.Call
import session.SessionGateway
import velvitro.reader.base.view.AppDatabase
import java.io.IOException

/**
 * Exchanges the reader's annotations and reading places with the server: what changed on the
 * device goes up, the server's annotations come back and are kept, and removed annotations
 * that the server holds are deleted there. Blocking; call it off the main thread. An answer
 * other than success fails with IOException and leaves the changes to be sent the next time.
 */
class ReaderSyncService(private val storage: LocalStorage, private val config: ReaderConfig) {

    private val database: AppDatabase = KoinJavaComponent.get(AppDatabase::class.java)

    fun syncAnnotations() {
        val service = AnnotationServiceFactory(config.baseUrl).createAnnotationService()
        val annotations = database.annotationDao
        val changed = annotations.unsynced
        val sent = changed.filter { !it.isDeleted }.map { veldetra.Annotation(it) }
        val userId = KoinJavaComponent.get<SessionGateway>(SessionGateway::class.java).getUserId()
        val kept = execute(service.sendAnnotations(userId, sent)) ?: emptyList()
        for (annotation in kept) {
            val local = annotations.find(annotation.id)
            if (local == null || !local.isDeleted) {
                annotation.isSynced = true
                annotations.save(annotation)
            }
        }
        // One removed before it ever reached the server is not in its answer: it just goes.
        for (annotation in changed.filter { it.isDeleted }) {
            if (kept.any { it.id == annotation.id }) execute(service.deleteAnnotation(annotation.id))
            annotations.remove(annotation.id)
        }
        val places = database.lastReadingDao
        for (place in places.unsynced) {
            execute(service.saveProgress(place.bookId, place))
            place.isSynced = true
            places.save(place)
        }
    }

    private fun <T> execute(call: Call<T>): T? {
        val response = call.execute()
        if (!response.isSuccessful) throw IOException("sync refused: HTTP ${response.code()}")
        return response.body()
    }
}
