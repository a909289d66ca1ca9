package download

import android.content.Context
import android.net.Uri
import app.data.LoansApi
import app.managers.OpenManager
import app.records.RecordId
import app.utils.StorageUtils
import books.BookFile
import books.BookStore
import es.velvitro.paulchartres.R
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.withContext
import listeners.DownloadListener
import ps.DownloadState
import session.SessionGateway
import velvitro.reader.findaway.model.network.FindawayClient

/**
 * Downloads the patron's books to the device for offline reading, one DownloadManager per record,
 * and tells each step (progress, done, failure) on downloadEvents(). A loan's file address comes
 * from the patron's loans on the platform; a free record brings its own. Files are kept under
 * the app's files folder, named by record id, and listed in the BookStore. An audiobook of the
 * audiobook service is kept as its chapters, where its engine plays them from.
 */
class DownloadRecordService(
    private val context: Context,
    private val loansApi: LoansApi,
    private val session: SessionGateway,
) {
    private val events = MutableSharedFlow<DownloadState>(extraBufferCapacity = 256)
    private val running = ConcurrentHashMap<String, DownloadManager>()
    private val loanRecords = ConcurrentHashMap<Int, String>()
    private val partFiles = ConcurrentHashMap<String, List<File>>()
    private val store = BookStore(context)

    fun downloadEvents(): Flow<DownloadState> = events

    /** The current state of the record, then each change of it. */
    fun observe(recordId: String): Flow<DownloadState> =
        events.filter { it.recordId == recordId }.onStart { emit(stateOf(recordId)) }

    fun stateOf(recordId: String): DownloadState {
        val file = store.find(recordId)
        return when {
            running.containsKey(recordId) -> DownloadState.Downloading(recordId, 0)
            file != null -> DownloadState.Downloaded(recordId, file.path)
            else -> DownloadState.NotDownloaded(recordId)
        }
    }

    /** Downloads the file of the patron's loan of this record. */
    suspend fun download(recordId: String) {
        val loan = try {
            loansApi.getLoans(session.getUserId()).firstOrNull { it.recordId == recordId }
        } catch (e: Exception) {
            events.tryEmit(DownloadState.Failed(recordId, e))
            return
        }
        if (loan == null || loan.downloadUrl.isEmpty()) {
            events.tryEmit(DownloadState.Failed(recordId, IllegalStateException(context.getString(R.string.BOOKSHELF_NOT_DOWNLOADABLE))))
            return
        }
        loanRecords[loan.id] = recordId
        if (loan.format.contains(OpenManager.FINDAWAY, ignoreCase = true)) startAudiobook(recordId, loan.title, loan.format, loan.loanId)
        else start(recordId, loan.title, loan.format, loan.downloadUrl, loan.loanId)
    }

    /**
     * The chapters of an audiobook of the audiobook service go to the engine's download folder,
     * each at the path of its address, where the engine looks for them; the book is the nearest
     * folder that holds them all.
     */
    private suspend fun startAudiobook(recordId: String, title: String, format: String, loanId: String) {
        val chapters = try {
            withContext(Dispatchers.IO) {
                FindawayClient().createNetworkService().getFindawayResources("v4/audiobooks/$recordId").toBlocking().value().chapters
            }
        } catch (e: Exception) {
            events.tryEmit(DownloadState.Failed(recordId, e))
            return
        }
        val root = StorageUtils.getDownloadDir()
        val parts = chapters.map { it.url to File(root, Uri.parse(it.url).path.orEmpty()) }
        val folder = generateSequence(parts.first().second.parentFile) { it.parentFile }
            .first { dir -> parts.all { it.second.startsWith(dir) } }
        start(recordId, title, format, loanId, parts, folder)
    }

    /** Whether the record is on the device, now and at each change. */
    fun isDownloaded(record: RecordId): Flow<Boolean> =
        observe(record.id).map { it is DownloadState.Downloaded }.distinctUntilChanged()

    /** Downloads a free record, from its own address or else the platform's download of records. */
    fun saveFree(record: RecordId) {
        val url = record.url ?: context.getString(R.string.BASE_URL).trimEnd('/') + "/opac/api/v2/records/${record.id}/download"
        start(record.id, record.title, record.format, url)
    }

    private fun start(recordId: String, title: String, format: String, url: String, loanId: String? = null) =
        fileFor(recordId, format).let { start(recordId, title, format, loanId, listOf(url to it), it) }

    /** Downloads the parts (address and file) one after the other; the book (kept) is listed once all are in. */
    private fun start(recordId: String, title: String, format: String, loanId: String?, parts: List<Pair<String, File>>, kept: File) {
        if (running.containsKey(recordId)) return
        val manager = DownloadManager(ProgressReporter(DownloadListener { download ->
            events.tryEmit(DownloadState.Downloading(recordId, download.percent))
        }))
        running[recordId] = manager
        events.tryEmit(DownloadState.Downloading(recordId, 0))
        val bookFile = BookFile(recordId, title, format, kept.path, parts.first().first).apply { setLoanId(loanId) }
        fun next(index: Int) {
            val (url, target) = parts[index]
            val last = index == parts.lastIndex
            partFiles[recordId] = parts.take(index + 1).map { it.second }
            // The manager lists the book file it is given, so only the last part gets it.
            manager.download(if (last) bookFile else null, url, target, object : DownloadCallback {
                override fun onSuccess(file: BookFile?) {
                    if (!last) return next(index + 1)
                    running.remove(recordId)
                    // The manager saves EPUB and PDF files with their format, others with none:
                    // those keep the loan's, which opens them in their player.
                    if (bookFile.format.isNullOrEmpty()) bookFile.format = format
                    store.save(bookFile)
                    events.tryEmit(DownloadState.Downloaded(recordId, bookFile.path))
                }

                override fun onError(error: Throwable) {
                    running.remove(recordId)
                    target.delete()
                    events.tryEmit(DownloadState.Failed(recordId, error))
                }
            })
            manager.start()
        }
        next(0)
    }

    /** Cancels the download of the loan with this number; its partial file is removed. */
    fun cancel(loanNumber: Int) {
        val recordId = loanRecords[loanNumber] ?: return
        cancelRecord(recordId)
    }

    private fun cancelRecord(recordId: String) {
        val manager = running.remove(recordId) ?: return
        manager.cancel()
        File(filesFolder(), recordId).parentFile?.listFiles { f -> f.name.startsWith("$recordId.") }?.forEach { it.delete() }
        partFiles.remove(recordId)?.forEach { it.delete() }
        events.tryEmit(DownloadState.NotDownloaded(recordId))
    }

    /** Stops every running download (the connection no longer allows them). */
    fun stopDownloads() {
        running.keys.toList().forEach { cancelRecord(it) }
    }

    /** Removes the file downloaded for the loan; true when there was one. */
    fun deleteLoanFile(loanId: String): Boolean {
        val file = store.findByLoan(loanId) ?: return false
        val recordId = file.recordId
        File(file.path).deleteRecursively()
        store.delete(recordId)
        events.tryEmit(DownloadState.NotDownloaded(recordId))
        return true
    }

    private fun filesFolder() = File(context.filesDir, "books")

    private fun fileFor(recordId: String, format: String): File {
        val info = DownloadInfo(format)
        val extension = when {
            info.isPdf -> "pdf"
            info.isAudio -> "mp3"
            info.isVideo -> "mp4"
            else -> "epub"
        }
        return File(filesFolder(), "$recordId.$extension")
    }
}
