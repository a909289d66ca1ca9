package pictures

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import velvitro.reader_kotlin.ui.user.views.ProfilePictureActivity

/**
 * The intent of the screen that takes the profile photo: action "action.picture.view.from.camera"
 * takes it with the camera, "action.picture.view.from.gallery" picks it from the gallery.
 */
class PictureIntentBuilder(private val activity: AppCompatActivity, private val action: String) {
    fun build(): Intent = Intent(activity, ProfilePictureActivity::class.java).setAction(action)
}
