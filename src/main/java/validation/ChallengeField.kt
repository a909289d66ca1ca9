package validation

/** The field of the new challenge's form that a ChallengeException names. */
enum class ChallengeField { Title, Hours, Checkouts }
