/*
 * Callable use case that deletes a book by id via ApiService.
 */
package app.domain.usecase

import app.data.ApiService

class BookDeleter(private val repository: ApiService) {
    suspend operator fun invoke(idBook: String) = repository.deleteBook(idBook)
}
