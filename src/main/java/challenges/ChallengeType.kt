package challenges

/** What a challenge counts: hours of reading, titles read or titles borrowed. */
enum class ChallengeType { READING_TIME_CHALLENGE, TITLES_READ_CHALLENGE, CHECKOUT_TITLES_CHALLENGE }
