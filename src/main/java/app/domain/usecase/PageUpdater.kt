/*
 * Callable use case that sends a page number to ApiService.updatePage.
 */
package app.domain.usecase

import app.data.ApiService

class PageUpdater(private val repository: ApiService) {
    suspend operator fun invoke(page: Int) = repository.updatePage(page)

}
