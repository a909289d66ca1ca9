package listeners

/** What the account's view model asks of its screen while the reader logs out. */
interface AccountListener {
    /** Tell the reader that the session is closing. */
    fun onContextRequested()
    fun onCloseRequested()
    /** The session is over: start again from the splash screen. */
    fun onSplashRequested()
    fun startSignOutGoogle()
    fun hideLoading()
    fun showLogoutNoInternetError()
}
