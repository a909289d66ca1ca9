package initializer

import rx.plugins.RxJavaHooks
import timber.log.Timber

/**
 * Process-wide set-up done first in Application.onCreate: an RxJava error that reaches no
 * subscriber is logged instead of ending the process.
 */
object AppInitializer {
    fun setup() {
        RxJavaHooks.setOnError { error -> Timber.e(error, "Undelivered RxJava error") }
    }
}
