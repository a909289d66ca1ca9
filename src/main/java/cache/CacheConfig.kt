package cache

import android.content.Context
import java.io.File

/** Where the app keeps its HTTP cache: a folder of the app's cache. */
class CacheConfig(context: Context) {
    val directory: File = File(context.cacheDir, "http")
}
