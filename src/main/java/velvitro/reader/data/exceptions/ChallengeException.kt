package velvitro.reader.data.exceptions

import validation.ChallengeField

/** A new challenge was refused because of one of its fields. */
class ChallengeException(val field: ChallengeField, message: String = "Invalid ${field.name}") : Exception(message)
