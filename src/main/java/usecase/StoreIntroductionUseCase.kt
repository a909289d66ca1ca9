package usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import ng.Introduction
import session.SessionGateway

/** Keeps the introduction in the session, so that a seen introduction is not shown again. */
class StoreIntroductionUseCase(private val session: SessionGateway) {
    operator fun invoke(introduction: Introduction): Flow<Unit> = flow {
        session.setIntroduction(introduction)
        emit(Unit)
    }
}
