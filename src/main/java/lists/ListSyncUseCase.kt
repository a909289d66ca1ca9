package lists

import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/** Reads a list as the platform has it now. */
class ListSyncUseCase(private val dataSource: ListsRemoteDataSource) {

    suspend operator fun invoke(userId: String, listId: Int): UserListsUi = dataSource.getList(userId, listId).toUi()
}
