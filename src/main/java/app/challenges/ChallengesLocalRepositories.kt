package app.challenges

import app.data.ChallengesApi

// Repositories that the app's definitions build over the challenges API; nothing in the app
// asks them for anything yet.

class ChallengesLocalRepository(private val api: ChallengesApi)

class ChallengesProgressRepository(private val api: ChallengesApi)
