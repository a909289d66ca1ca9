package recommendations

/** Supplies the pages of the recommended pages pager. */
interface RecommendedPagesProvider {
    fun getPageCount(): Int
    fun getPage(position: Int): String
}
