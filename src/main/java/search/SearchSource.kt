package search

/**
 * Where the user reached a record or a search from. The value travels with the navigation
 * arguments (as the visit's source) and to analytics.
 */
enum class SearchSource(val value: String) {
    CATALOG("catalog"),
    LISTS("lists"),
    RESULT_NAV("result_nav"),
    SEARCH_SUGGEST("search_suggest"),
    RECORD_SCREEN("record_screen"),
    USER_SCREENS("user_screens"),
    USER_HISTORY_SCREEN("user_history_screen"),
}
