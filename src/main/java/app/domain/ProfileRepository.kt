package app.domain

import app.data.ProfileApi

/**
 * The reader's profile at the platform, as the More screen is handed it. The screen reads
 * nothing from it yet.
 */
class ProfileRepository(private val api: ProfileApi)
