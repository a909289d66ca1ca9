package challenges

/** The period over which a challenge's goal repeats. */
enum class ChallengeFrequency { DAY, WEEK, MONTH }
