package app.history

import android.content.Context
import es.velvitro.paulchartres.R
import gg.Record
import velvitro.reader.utils.widgets.ButtonView

/**
 * One title of the patron's loan history. isbn is the id its record screen opens by; resource is
 * the title as the catalog has it now (null when the catalog no longer has it), from which the
 * row's button is decided.
 */
data class HistoryItem(
    val recordId: String,
    val title: String,
    val author: String,
    val libraryId: String,
    val loanFormat: String,
    val recordType: RecordType,
    val loanDate: Long,
    val returnDate: Long,
    val certificateUrl: String = "",
    val isbn: String = recordId,
    val resource: Record? = null,
    val buttonState: ButtonView.ButtonState? = null,
) {
    /** The text a shared title carries, with the placeholders {cliente}, {titulo} and {autor}. */
    val shareMessage: ShareText get() = ShareText(R.string.HISTORY_SHARE_MESSAGE)

    class ShareText(private val resId: Int) {
        fun asString(context: Context?): String = context?.getString(resId).orEmpty()
    }

    enum class RecordType(private val icon: Int) {
        EBOOK(R.drawable.i_book_24),
        AUDIO(R.drawable.i_audio_24),
        VIDEO(R.drawable.i_video_24);

        fun getIcon(context: Context): Int = icon

        companion object {
            fun of(format: String): RecordType {
                val info = download.DownloadInfo(format)
                return when {
                    info.isAudio -> AUDIO
                    info.isVideo -> VIDEO
                    else -> EBOOK
                }
            }
        }
    }
}
