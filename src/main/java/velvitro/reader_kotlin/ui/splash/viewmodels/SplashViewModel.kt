/*
 * Runs the splash screen's startup checks and publishes the outcome as a single state flow that
 * starts Idle. allRequest chooses a path based on whether auto-login is possible and whether a
 * refresh token exists. It either starts a login observation together with a client-library update
 * in the global scope, or runs one library update in the view model's scope. Every path ends by
 * writing a LoggedIn, LoginRequired, LoggedOut or Failed state into the shared flow.
 */
package velvitro.reader_kotlin.ui.splash.viewmodels

import bp.UpdateAllClientUseCase
import app.login.ObserveLoggedInUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import np.PendingDeeplinking
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import tq.LibraryCleaner
import wp.HasRefreshTokenUseCase
import wp.IsPossibleAutoLoginUseCase

class SplashViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val isPossibleAutoLogin: IsPossibleAutoLoginUseCase,
    private val pendingDeeplinking: PendingDeeplinking,
    private val updateAllClient: UpdateAllClientUseCase,
    private val updateLoginOTK: ObserveLoggedInUseCase,
    val hasRefreshToken: HasRefreshTokenUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Idle is the starting value, and the compareAndSet in updateGlobalClientLibrary depends on it
     * to tell whether any result has arrived yet.
     */
    private val _viewState: MutableStateFlow<SplashViewState> =
        MutableStateFlow(SplashViewState.IdleState)
    val viewState: StateFlow<SplashViewState> get() = _viewState

    init {
        initScope()
    }

    /**
     * The scope is torn down before the superclass is cleared, so coroutines started with launch
     * here stop with the view model.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    sealed class SplashViewState {
        object IdleState : SplashViewState()
        object LoggedOutState : SplashViewState()
        object LoginRequiredState : SplashViewState()
        object LoggedInState : SplashViewState()
        object FailedState : SplashViewState()
    }

    /**
     * Each emission replaces the state: true gives LoggedIn, while false or an error in the flow
     * gives Failed.
     */
    private fun requestLogin(): Job = launch {
        updateLoginOTK.observeLoggedIn()
            .onStart {}
            .catch {
                _viewState.value = SplashViewState.FailedState
            }
            .collect {
                if (it) {
                    _viewState.value = SplashViewState.LoggedInState
                } else {
                    _viewState.value = SplashViewState.FailedState
                }
            }
    }

    /**
     * A successful update leads to LoggedIn only if a refresh token exists, and to LoginRequired
     * otherwise; a false result or an error gives LoggedOut.
     */
    private fun updateClientLibrary(): Job = launch {
        updateAllClient.execute("ST_PAUL_CHARTRES")
            .onStart {}
            .catch {
                _viewState.value = SplashViewState.LoggedOutState
            }
            .collect {
                if (it) {
                    if (hasRefreshToken.execute()) {
                        _viewState.value = SplashViewState.LoggedInState
                    } else {
                        _viewState.value = SplashViewState.LoginRequiredState
                    }
                } else {
                    _viewState.value = SplashViewState.LoggedOutState
                }
            }
    }

    // Runs in the global scope, so it is not cancelled with the view model.
    private fun updateGlobalClientLibrary() {
        GlobalScope.launch {
            updateAllClient.execute("ST_PAUL_CHARTRES")
                .onStart {}
                .catch {
                    _viewState.value = SplashViewState.LoggedOutState
                }
                .collect {
                    if (it) {
                        // Success here maps to LoginRequiredState only while no request has set a
                        // state yet, without checking for a refresh token as updateClientLibrary does.
                        _viewState.compareAndSet(SplashViewState.IdleState, SplashViewState.LoginRequiredState)
                    } else {
                        _viewState.value = SplashViewState.LoggedOutState
                    }
                }
        }
    }

    /**
     * For example, if auto-login is possible, there is no refresh token and clearToken is true,
     * the token is blanked and the library cleaned first. The login and global update then run
     * concurrently, so whichever finishes first decides the state.
     */
    fun allRequest(clearToken: Boolean): Job =
        launch() {
            if (isPossibleAutoLogin.execute() && !hasRefreshToken.execute()) {
                if (clearToken) {
                    handlePreferences.setToken("")
                    LibraryCleaner.clean()
                }
                requestLogin()
                updateGlobalClientLibrary()
            } else {
                updateClientLibrary()
            }
        }

    /**
     * Only the auto-login check is returned; refresh tokens are not considered.
     */
    fun isUserLogged(): Boolean = isPossibleAutoLogin.execute()

    /**
     * The data is only saved here and is handled elsewhere later.
     */
    fun pendingDeepLinking(data: String) {
        pendingDeeplinking.save(data)
    }
}
