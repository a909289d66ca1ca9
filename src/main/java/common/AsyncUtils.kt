package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object AsyncUtils {

    /**
     * Runs the block later on the main thread, from any thread, so it may touch views. The block
     * is posted even when the caller is on the main thread already.
     */
    @JvmStatic
    fun <T> launch(block: () -> T): Job = CoroutineScope(Dispatchers.Main).launch { block() }
}
