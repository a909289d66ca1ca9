/*
 * Adds a coroutine scope and network checks to BaseViewModel. The scope is started through
 * initScope in init and cancelled through destroyScope in onCleared. Subclasses use executesCase
 * to branch on connectivity.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import bw.NetworkHandler
import org.koin.core.component.inject
import kt.UiScope
import kotlinx.coroutines.CoroutineDispatcher

abstract class ScopedViewModel(uiDispatcher : CoroutineDispatcher) : BaseViewModel(), UiScope by UiScope.Delegate(
    uiDispatcher
) {
    /**
     * Starts the UiScope on the dispatcher passed to the constructor as soon as the view model is
     * created.
     */
    init {
        initScope()
    }

    /**
     * Resolved from Koin on first use by isConnectionAvailable or isMobileConnection.
     */
    private val networkHandler : NetworkHandler by inject()

    fun isConnectionAvailable() = networkHandler.isConnected()

    fun isMobileConnection() = networkHandler.isMobile()

    // Runs action when a connection is available, otherwise noInternetAction
    protected fun executesCase(action : () -> Unit, noInternetAction : () -> Unit) =
        if (isConnectionAvailable()){
            action()
        } else {
            noInternetAction()
        }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    /**
     * Open so that subclasses can change how the scope is started or cancelled.
     */
    open fun initScope(){
        start()
    }

    open fun destroyScope(){
        cancel()
    }
}
