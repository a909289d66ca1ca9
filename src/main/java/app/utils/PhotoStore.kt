package app.utils

import android.content.Context
import android.os.Environment
import org.koin.java.KoinJavaComponent
import session.SessionGateway
import java.io.File

/**
 * The user's profile photo: the picture saved on the device (filesDir/Pictures/my_self.jpeg, where
 * the session keeps it) or else the stored profile picture address; empty when there is none.
 */
class PhotoStore private constructor(private val context: Context) {

    fun getPhoto(): String {
        val local = File(File(context.filesDir, Environment.DIRECTORY_PICTURES), "my_self.jpeg")
        if (local.exists()) return local.absolutePath
        return KoinJavaComponent.get<SessionGateway>(SessionGateway::class.java).getProfilePictureUrl()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) = PhotoStore(context.applicationContext)
    }
}
