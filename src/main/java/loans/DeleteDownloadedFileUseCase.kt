package loans

import app.data.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** Removes the book downloaded for a loan; the flow gives whether there was one. */
class DeleteDownloadedFileUseCase(private val apiService: ApiService) {

    fun execute(loanId: String): Flow<Boolean> = flow {
        emit(apiService.deleteDownloadedFile(loanId))
    }
}
