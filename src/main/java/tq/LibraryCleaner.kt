package tq

import app.utils.AppUtils

/**
 * Removes the books that the previous user downloaded to this device; the free ones stay
 * (AppUtils keeps every file whose name holds "FREE").
 */
object LibraryCleaner {
    fun clean() = AppUtils.deleteCachedFilesContaining("")
}
