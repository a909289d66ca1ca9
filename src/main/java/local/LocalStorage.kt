package local

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import app.util.TitleSlugger

/** The device's storage as the app uses it: files that the system downloads for the user. */
class LocalStorage(private val context: Context) {

    /**
     * Hands the file at url (a reading certificate) to the system's download manager, which saves
     * it in Downloads as "<slug of title>.pdf" and notifies when it is done.
     */
    fun download(url: String, title: String) {
        val request = DownloadManager.Request(Uri.parse(url))
            .setTitle(title)
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, TitleSlugger.slugify(title) + ".pdf")
        (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
