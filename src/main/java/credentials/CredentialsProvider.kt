package credentials

import android.content.Context
import es.velvitro.paulchartres.R

/**
 * Keys of outside services that the app is built with, read from its resources once per process.
 * They are handed out as char arrays and turned into strings only where a service needs one.
 */
class CredentialsProvider private constructor(context: Context) {

    val zendeskAccountKey: CharArray = context.getString(R.string.zendesk_account_key).toCharArray()

    companion object {
        @Volatile
        private var instance: CredentialsProvider? = null

        @JvmStatic
        fun getInstance(context: Context): CredentialsProvider =
            instance ?: synchronized(this) {
                instance ?: CredentialsProvider(context.applicationContext).also { instance = it }
            }
    }
}
