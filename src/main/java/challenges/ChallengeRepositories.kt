package challenges

import app.data.ChallengesApi

// Repositories that the app's definitions build over the challenges API; nothing in the app
// asks them for anything yet.

class ChallengesListRepository(private val api: ChallengesApi)

class ChallengesSearchRepository(private val api: ChallengesApi)

class ChallengeCardRepository(private val api: ChallengesApi)

class ChallengeDetailsRepository(private val api: ChallengesApi)

class ChallengeListRepository(private val api: ChallengesApi)
