package session

/** The store of the session's tokens, kept by the session gateway (saveRefreshToken and friends). */
class TokenStore(private val session: SessionGateway)
