package wp

import session.SessionGateway

/** True when the stored login session holds a refresh token. */
class HasRefreshTokenUseCase(private val session: SessionGateway) {
    fun execute(): Boolean = session.getRefreshToken().refreshToken.isNotEmpty()
}
