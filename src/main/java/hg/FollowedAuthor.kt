package hg

/** An author the user follows, with how many titles of the author the catalog holds. */
data class FollowedAuthor(val name: String, val count: Int = 0)
