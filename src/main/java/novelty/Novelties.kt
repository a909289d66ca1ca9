package novelty

import android.content.Context
import com.google.gson.Gson
import es.velvitro.paulchartres.R
import java.io.InputStream
import java.io.InputStreamReader

/** The novelties of this version of the app, from the novelties raw resource. */
class Novelties(private val context: Context) {

    data class Novelty(val title: String, val description: String)

    data class Info(val version: String, val items: List<Novelty>)

    fun getNovelties(): Info = parse(context.resources.openRawResource(R.raw.novelties))

    companion object {
        fun parse(stream: InputStream): Info =
            stream.use { Gson().fromJson(InputStreamReader(it, Charsets.UTF_8), Info::class.java) }
    }
}
