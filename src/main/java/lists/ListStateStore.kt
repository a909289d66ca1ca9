package lists

import app.data.ReaderStateStore
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * The lists last shown, kept for the session so that a list opens with what was shown of it while
 * it is read again.
 */
class ListStateStore(private val recordStateStore: ReaderStateStore) {

    private val lists = mutableMapOf<Int, UserListsUi>()

    fun get(listId: Int): UserListsUi? = lists[listId]

    fun save(list: UserListsUi) {
        lists[list.id] = list
    }

    fun remove(listId: Int) {
        lists.remove(listId)
    }
}
