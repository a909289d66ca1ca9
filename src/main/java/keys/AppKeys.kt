package keys

import android.content.Context
import es.velvitro.paulchartres.R

/** The keys of the services that the app uses, as the build gives them. */
class AppKeys private constructor(context: Context) {

    val zendeskAccountKey: ByteArray = context.getString(R.string.zendesk_account_key).toByteArray()

    companion object {
        @Volatile
        private var instance: AppKeys? = null

        @JvmStatic
        fun getInstance(context: Context): AppKeys =
            instance ?: synchronized(this) { instance ?: AppKeys(context.applicationContext).also { instance = it } }
    }
}
