package wp

import ah.UserGroups
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import reader.AppInfoRepository

/** The groups the patron belongs to. */
class GetRecordUseCase(private val repository: AppInfoRepository) {
    fun execute(): Flow<UserGroups> = flow { emit(repository.userGroups()) }
}
