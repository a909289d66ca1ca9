/*
 * Declares, without bodies, the session contract that screens and repositories call instead of a
 * concrete store: login state, tokens, library choice, server configuration, patron profile and
 * display settings. It extends BooksContract and restates getConfiguration from it, so one
 * implementation object serves both contracts. Many values come as matching read and write pairs,
 * such as user id, language, font scale and sync time. The nullable return types mark which reads
 * may find nothing stored. The interface itself declares no required order of calls.
 */
package session

import books.BooksContract
import config.Configuration
import config.ServerConfiguration
import gg.Patron
import gg.UserProfile
import kg.Catalog
import ng.Introduction
import qg.GamificationInfo
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.domain.login.RefreshToken
import zg.ProfileMenuItem
import zg.UserInfo

/**
 * The user's session as the app reads and changes it: credentials, tokens, library,
 * configuration, patron and settings kept in the preferences store. UserSessionRepository
 * implements it.
 */
interface SessionGateway : BooksContract {
    fun buildCatalogUrl(title: String, id: String): String
    fun checkCustomLogin()
    /**
     * Overrides the BooksContract member and keeps the result nullable, so every caller must
     * handle a missing configuration.
     */
    override fun getConfiguration(): Configuration?
    fun getAuthType(): String
    fun getUserInfo(): UserInfo
    fun getPatron(): Patron?
    fun saveSearchFilters(searchFilter: MutableList<Any>)
    /**
     * Accepts null, while getRefreshToken returns a non-null RefreshToken, so an implementation
     * still has to return a value after a null was saved.
     */
    fun saveRefreshToken(token: RefreshToken?)
    fun hasCredentials(): Boolean
    fun getLibraryId(): String
    fun setPatronFlag(flag: Boolean)
    fun hasSpecialToken(): Boolean
    fun getProfileMenuItems(isGroupsActive: Boolean, isGuestActive: Boolean): List<ProfileMenuItem>
    fun saveLoginResponse(loginOtk: LoginOtk)
    fun addResource(resource: String)
    fun getClientLibraries(): List<ClientLibrary>
    fun clearProfilePicture()
    fun getOpacLocaleUrl(): String
    fun getUserEmail(): String
    fun setTermsFlag(flag: Boolean)
    fun isTermsAccepted(): Boolean
    fun getUserName(): String
    fun setProfile(profile: UserProfile?)
    fun getLastLogin(): Long
    fun getCatalog(): MutableList<Catalog>
    fun resetExpiration()
    fun getServerUrl(): String
    fun getGamificationInfo(): GamificationInfo
    fun getClientLibrary(): ClientLibrary
    fun setLoginTime(time: Long)
    /**
     * Nullable, unlike getClientLibrary and getClient, which always return a ClientLibrary under
     * Kotlin's types.
     */
    fun getStoredConfiguration(): ServerConfiguration?
    fun setAccessToken(token: String)
    fun getAccountHash(accountId: String): String
    fun getBaseUrl(): String
    fun setShowIntro(showIntro: Boolean)
    fun getActivationId(): String
    fun isRegistered(): Boolean
    fun getIntroduction(): Introduction?
    fun isFirstRun(): Boolean
    fun setLastLogin(time: Long)
    fun getUserCode(): String
    fun removeKey(key: String)
    fun getAccountDigest(accountId: String): String
    fun setActivationId(id: String)
    fun clearUserId()
    fun saveSessionId(sessionId: String)
    fun isSessionValid(): Boolean
    fun isSessionSaved(): Boolean
    fun clearUserData()
    fun hasPendingSync(): Boolean
    fun getUserKey(): String
    fun setConfiguration(configuration: Configuration)
    fun setOnboardingDone(done: Boolean)
    fun setLocale(locale: String)
    /**
     * Returns Int?, so "no count stored" is a different result from a stored count of zero.
     */
    fun getLoginAttempts(): Int?
    fun clearSession2()
    fun clearSession()
    fun isAccessibilityEnabled(): Boolean
    fun saveCredentials(accountId: String, cookie: String)
    fun isNetworkAvailable(): Boolean
    fun buildLoginHash(userName: String, dateLogin: String): String
    fun getPendingDeeplink(): String
    fun setRefreshToken(token: String)
    fun saveServerConfiguration(config: ServerConfiguration?)
    fun saveClientLibraries(libraries: List<ClientLibrary>)
    fun getIntPreference(key: String): Int
    fun getUserType(): Int
    fun setSyncDone(done: Boolean)
    fun setFirstLogin(value: Boolean)
    fun setAccessibilitySettings(enabled: Boolean)
    fun setRememberSession(remember: Boolean)
    fun setAccessibilityFlag(enabled: Boolean)
    fun isSessionActive(): Boolean
    fun getPatronEmail(): String?
    fun setIdToken(idToken: String)
    fun getLastSyncTime(): Long
    fun setBaseUrl(url: String)
    fun getPendingLanguage(): String
    /**
     * Returns UserProfile?, the same type setProfile accepts, and null is a valid result.
     */
    fun getCurrentPatron(): UserProfile?
    fun getSessionId(): String
    fun getUserId(): String
    fun setPendingLanguage(value: String)
    fun setIntPreference(key: String, value: Int)
    fun setPartnerLibraryId(partnerLibraryId: String)
    fun isNotificationDue(lastNotificationUpdateApp: String): Boolean
    fun setFontScale(fontScale: Float)
    fun getRefreshToken(): RefreshToken
    fun getAccountSecret(): String
    fun saveLibrary(clientLibrary: ClientLibrary)
    /**
     * Takes Int?, so passing null is allowed by the signature.
     */
    fun setSelectedTab(tabId: Int?)
    fun setPendingDeeplink(data: String)
    fun setPassword(pass: String)
    fun getProfilePictureUrl(): String
    fun setLoggedIn(isLogged: Boolean)
    fun getFirebaseToken(): String
    fun getFontScale(): Float
    fun getLoginCookie(): String
    fun getIdToken(): String?
    fun setDarkMode(enabled: Boolean)
    fun saveFindAwayCredentials(accountId: String, findAwaySessionId: String)
    fun setSyncTime(timestamp: Long)
    fun setUserName(userName: String)
    fun isNewUser(): Boolean
    /**
     * defValue may be null but the result is a non-null Boolean, so the implementation picks the
     * answer when both the key and the default are missing.
     */
    fun getBooleanPreference(key: String, defValue: Boolean?): Boolean
    fun extendSession()
    fun hasSsoType(): Boolean
    fun isActivated(): Boolean
    fun isDataLoaded(): Boolean
    fun getPreferredLocale(): String
    fun isAppUpdatePending(): Boolean
    /**
     * Nullable, while hasAccessToken gives a plain yes or no for the same token.
     */
    fun getAccessTokenValue(): String?
    fun setUserId(userId: String)
    fun savePatron(patron: Patron)
    fun setIntroduction(intro: Introduction)
    fun hasAccessToken(): Boolean
    fun getUpdateAppLastNotification(): String
    fun setProfileUrl(url: String)
    fun setVendorUser(externalId: String)

    fun isNightModeEnabled(): Boolean
    fun getClient(): ClientLibrary
    fun getServer(): ClientLibrary
    fun getAccount(): ClientLibrary
    /**
     * Returns a ServerConfiguration.Feature that may be null, while getSettings on the next line
     * always returns one.
     */
    fun getCurrentSession(): ServerConfiguration.Feature?
    fun getSettings(): ServerConfiguration.Feature
    fun getCurrentRecordConfig(): Configuration?
    fun buildShareMessage(title: String, id: String): String
    /**
     * Overloads the no-argument getSessionId with a per-account lookup. Its writer is the
     * two-argument saveSessionId below, while the one-argument saveSessionId pairs with the
     * no-argument read. Kotlin picks the overload by the arguments given, so calling with or
     * without an account id reaches a different value.
     */
    fun getSessionId(accountId: String): String
    fun saveSessionId(accountId: String, sessionId: String)
    fun saveLogPoint(point: String)
    fun handleStreamError(url: String)
    fun getLanguage(): String
    fun setLanguage(language: String)
    fun getFiltersQuery(): String
    fun setSyncing(syncing: Boolean)
    fun storePassword(password: String)
}
