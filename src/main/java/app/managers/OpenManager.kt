package app.managers

import analytics.Analytics
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import app.records.RecordId
import book.BookItem
import download.DownloadInfo
import velvitro.reader.findaway.view.FindawayActivity
import velvitro.reader.media.view.intent.ExoPlayerIntent
import velvitro.reader.reader.base.view.intent.ReaderIntent

/**
 * Opens a record the way its format says: an ebook or PDF in the reader (from its downloaded file,
 * or streamed), a Findaway audiobook in the Findaway player, any other audio or video in the media
 * player. isForcePlayer is the caller's choice of player (the bookshelf's rows pass true, the
 * history false); a Findaway audiobook plays only in the Findaway player, as the platform has no
 * media of its own for it.
 */
class OpenManager(
    private val activity: AppCompatActivity,
    private val analyticsTracker: Analytics,
) {
    fun open(record: RecordId, isForcePlayer: Boolean) {
        val info = DownloadInfo(record.format)
        when {
            info.isAudio && record.format.contains(FINDAWAY, ignoreCase = true) -> {
                analyticsTracker.trackEvent("EVENT_OPEN_AUDIOBOOK")
                activity.startActivity(
                    Intent(activity, FindawayActivity::class.java).putExtra("extra_content_id", record.id)
                )
            }
            info.isAudio || info.isVideo -> {
                analyticsTracker.trackEvent(if (info.isAudio) "EVENT_OPEN_AUDIOBOOK" else "EVENT_OPEN_VIDEO")
                ExoPlayerIntent(activity, record.id, false, record.length).openPlayer()
            }
            else -> {
                analyticsTracker.trackEvent("EVENT_OPEN_EBOOK")
                val downloaded = record.isDownloaded
                ReaderIntent(activity, BookItem(record.id, record.isFree), if (downloaded) record.path else record.url, !downloaded)
                    .start()
            }
        }
    }

    companion object {
        const val FINDAWAY = "findaway"
    }
}
