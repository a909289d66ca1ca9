/*
 * On first creation it launches one picker and writes that picker's result to a single fixed file,
 * overwriting any earlier photo. It then finishes with OK or cancelled. Both result callbacks
 * share photoFile and done.
 */
package velvitro.reader_kotlin.ui.user.views

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.io.File

/**
 * Takes the reader's profile photo, from the camera or the gallery (by the intent's action), and
 * keeps it where the app shows it from (filesDir/Pictures/my_self.jpeg).
 */
class ProfilePictureActivity : AppCompatActivity() {

    /**
     * The camera's preview bitmap is re-encoded as JPEG at quality 90.
     */
    private val camera = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        bitmap?.let { photoFile().outputStream().use { out -> it.compress(Bitmap.CompressFormat.JPEG, 90, out) } }
        done(bitmap != null)
    }

    private val gallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        uri?.let { contentResolver.openInputStream(it)?.use { input -> photoFile().outputStream().use { input.copyTo(it) } } }
        done(uri != null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation, the result of the picker already launched still arrives through the
        // registered callback, so launching again would open a second picker.
        if (savedInstanceState != null) return
        if (intent.action == ACTION_CAMERA) camera.launch(null) else gallery.launch("image/*")
    }

    /**
     * mkdirs creates the folder on first use. The name is fixed, so each new photo replaces the
     * last.
     */
    private fun photoFile() = File(File(filesDir, Environment.DIRECTORY_PICTURES).apply { mkdirs() }, "my_self.jpeg")

    private fun done(taken: Boolean) {
        setResult(if (taken) RESULT_OK else RESULT_CANCELED)
        finish()
    }

    companion object {
        const val ACTION_CAMERA = "action.picture.view.from.camera"
    }
}
