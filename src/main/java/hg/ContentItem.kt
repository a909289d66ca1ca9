package hg

/** An entry of the followed authors pane: a followed author. */
typealias ContentItem = FollowedAuthor
