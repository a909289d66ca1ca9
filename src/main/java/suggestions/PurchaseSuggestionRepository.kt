package suggestions

import purchase.PurchaseStatus

/** The user's purchase suggestions, by status, and their deletion. */
class PurchaseSuggestionRepository(private val api: PurchaseSuggestionApi) {

    /** The suggestions in any of the statuses, newest first as the server sends them. */
    suspend fun suggestions(userId: String, libraryId: String, statuses: Collection<PurchaseStatus>): List<PurchaseSuggestionResponse> =
        if (statuses.isEmpty()) emptyList()
        else api.getSuggestions(userId, libraryId, statuses.joinToString(",") { it.name })

    suspend fun delete(userId: String, suggestionId: String) {
        val response = api.deleteSuggestion(suggestionId, userId)
        if (!response.isSuccessful) throw retrofit2.HttpException(response)
    }
}
