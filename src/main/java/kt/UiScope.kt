package kt

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine scope on the UI dispatcher whose lifetime is opened by start() and closed by
 * cancel(); coroutines launched in it run until it is cancelled.
 */
interface UiScope : CoroutineScope {

    fun start()
    fun cancel()

    class Delegate(private val uiDispatcher: CoroutineDispatcher) : UiScope {
        private var job: Job = SupervisorJob()

        override val coroutineContext: CoroutineContext
            get() = uiDispatcher + job

        override fun start() {
            // A second start keeps the running job, so coroutines already launched survive it.
            if (!job.isActive) job = SupervisorJob()
        }

        override fun cancel() {
            job.cancel()
        }
    }
}
