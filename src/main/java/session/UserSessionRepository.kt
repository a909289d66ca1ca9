/*
 * Implements SessionGateway over a single preferences store, handlePreferences, which holds every
 * piece of session, account, configuration and app-state data; the class itself keeps no fields of
 * its own. Most methods read or write one value in that store, while others derive results from
 * several stored values: the stored ServerConfiguration is mapped to a Configuration on each read,
 * lists are written as Gson JSON under fixed string keys and parsed back, and the client library
 * and configuration are combined into catalog and OPAC links and into the profile menu.
 * checkCustomLogin can rewrite the stored client library's SSO from the stored login options, so
 * it relies on the configuration and user key being saved first.
 */
package session

import android.os.Environment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dr.PatronMapper
import es.velvitro.paulchartres.R
import gg.Patron
import gg.UserProfile
import app.utils.AppUtils
import kg.Catalog
import kv.ConfigurationMapper
import lr.CatalogMapper
import mr.CatalogResponse
import config.Configuration as Configuration2
import ng.GuestProfileType
import ng.Introduction
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.SSO
import velvitro.reader.domain.login.LoginOtk
import velvitro.reader.domain.login.RefreshToken
import velvitro.reader.logIn.model.models.LoginSession
import velvitro.reader_kotlin.ui.user.views.UserAccountFragment
import qg.GamificationInfo
import app.util.TitleSlugger
import config.ServerConfiguration
import session.SessionGateway
import repository.FilterRepository
import utils.NetworkUtils
import zg.LastAccessInfo
import zg.ProfileMenuItem
import zg.ProfileMenuType
import zg.UserInfo
import java.io.File
import java.lang.reflect.Type

/**
 * Repository responsible for managing user session data and authentication state.
 * Handles user credentials, configuration, and app state persistence.
 */
class UserSessionRepository(
    private val handlePreferences: FilterRepository
): SessionGateway {

    /**
     * Checks if account deletion is allowed based on server configuration
     */
    private fun canDeleteAccount(): Boolean {
        // True only when the configuration allows deletion and its delete URL is present and
        // blank; a missing configuration or a null URL gives false. Only getProfileMenuItems uses
        // this, to decide whether to show the delete-account entry.
        return getConfiguration()?.let { config ->
            config.isDeleteAllowed() && config.getDeleteUrl()?.isBlank() == true
        } ?: false
    }

    /**
     * Builds a slug link when the configured domain is empty or is anything other than "default"
     * (in any letter case); otherwise it builds an id-only OPAC link.
     */
    override fun buildCatalogUrl(title: String, id: String): String {
        // A missing configuration or domain, or a domain of "default", falls through to the format
        // branch. For example, with domain "Default" and id "42", the result is the library url
        // followed by "/opac?id=42". With domain "" and title "My Book", the result is the url
        // plus "/info/", then the slug of "My Book", then "-42".
        return getConfiguration()?.getDomain()
            ?.takeIf { it.isEmpty() || !it.equals("default", ignoreCase = true) }
            ?.let { "${getClientLibrary().url}/info/${TitleSlugger.slugify(title)}-$id" }
            ?: (getClientLibrary().url + "/opac?id=%s").format(id)
    }

    /**
     * The share text is the catalog link itself, so the two methods stay in step.
     */
    override fun buildShareMessage(title: String, id: String): String = buildCatalogUrl(title, id)

    /**
     * The boolean resource decides at build time whether the SIR login step runs at all.
     */
    override fun checkCustomLogin() {
        if (handlePreferences.getContext().resources.getBoolean(R.bool.customLoginSIR)) {
            handleSirLoginCallback()
        }
    }

    /**
     * The stored ServerConfiguration is mapped afresh on every call, so callers each get their own
     * Configuration. Changes to it are kept only if they are written back through
     * setConfiguration.
     */
    override fun getConfiguration(): Configuration2? {
        val response = handlePreferences.getConfig()
        return if (response != null) {
            ConfigurationMapper.toConfiguration(response)
        } else {
            Throwable("Configuration is NULL")
            null
        }
    }

    /**
     * Same value as getConfiguration.
     */
    override fun getCurrentRecordConfig(): Configuration2? = getConfiguration()

    // The Zendesk chat part of the configuration, null without one.
    override fun getCurrentSession(): ServerConfiguration.Feature? = getConfiguration()?.getZendesk()

    // The reader-settings part of the configuration; without one it is off.
    override fun getSettings(): ServerConfiguration.Feature =
        getConfiguration()?.getReaderSettings() ?: ServerConfiguration.Feature()

    /**
     * Maps the client library's SSO type to an auth scheme name. "SIR" gives "SAML2", "OAUTH"
     * gives "OAUTH2" and "CAS" stays "CAS". Any other type is returned unchanged, and a missing
     * SSO or type gives "SAML2". handleSirLoginCallback stores type "SIR", so a library it has set
     * up reports "SAML2".
     */
    override fun getAuthType(): String {
        return when (getClientLibrary().sso?.type) {
            "SIR" -> "SAML2"
            "OAUTH" -> "OAUTH2"
            "CAS" -> "CAS"
            else -> getClientLibrary().sso?.type ?: "SAML2"
        }
    }

    /**
     * Gathers four stored values into one UserInfo.
     */
    override fun getUserInfo(): UserInfo {
        val userId = handlePreferences.getUserId()
        val email = handlePreferences.getUserEmail()
        val name = handlePreferences.getUserName()
        val lastAccess = handlePreferences.getLastAccessTime()
        // The resource flag hides the last-access line, so it is negated here: a true
        // hiddenLastAccess gives showTimeLine false.
        val showTimeLine = !handlePreferences.getContext().resources.getBoolean(R.bool.hiddenLastAccess)
        return UserInfo(userId, email, name, LastAccessInfo(lastAccess, showTimeLine))
    }

    /**
     * Returns null when no patron record has been stored; otherwise the stored record is mapped to
     * a Patron on each call.
     */
    override fun getPatron(): Patron? {
        val patrons = handlePreferences.getPatronRecord()
        return if (patrons != null) {
            PatronMapper.toPatron(patrons)
        } else {
            Throwable("Patrons is NULL")
            null
        }
    }

    /**
     * Stored as JSON under "CurrentFilterList"; getFiltersQuery hands back that raw string without
     * parsing it.
     */
    override fun saveSearchFilters(searchFilter: MutableList<Any>) {
        saveJson("CurrentFilterList", searchFilter)
    }

    // The saved search filters, as the JSON that saveSearchFilters wrote.
    override fun getFiltersQuery(): String = handlePreferences.getString("CurrentFilterList")

    /**
     * A null token still saves a session, one whose access and refresh tokens are empty strings
     * and whose expiry is 0. Whatever login session was stored before is replaced.
     */
    override fun saveRefreshToken(token: RefreshToken?) {
        val session = LoginSession()
        session.setTokenType(token?.tokenType)
        session.setAccessToken(token?.accessToken ?: "")
        session.setExpiresIn(token?.expiresIn ?: 0L)
        session.setRefreshToken(token?.refreshToken ?: "")

        handlePreferences.setLoginSession(session)
    }

    /**
     * Both the user id and the library id must be non-empty; clearUserId and clearSession blank
     * the user id, which makes this false.
     */
    override fun hasCredentials(): Boolean {
        return handlePreferences.getUserId().isNotEmpty() && handlePreferences.getLibraryId().isNotEmpty()
    }

    override fun getLibraryId(): String = handlePreferences.getLibraryId()

    /**
     * Without a stored patron record nothing happens. Otherwise the flag is set on the stored
     * record and the record is written back.
     */
    override fun setPatronFlag(flag: Boolean) {
        handlePreferences.getPatronRecord()?.let {
            it.isPatronFlag = flag
            handlePreferences.setPatronRecord(it)
        }
    }

    /**
     * Requires a stored login session and the specialToken build resource to be set.
     */
    override fun hasSpecialToken(): Boolean {
        return handlePreferences.getLoginSession() != null &&
                handlePreferences.getContext().resources.getBoolean(R.bool.specialToken)
    }

    /**
     * Builds the account menu in a fixed order: edit profile, photo, password, virtual card, a
     * themed entry with id 5, groups, invitations, a themed entry with id 7, delete account and
     * logout. The photo, both themed entries and logout are always present, and the rest depend on
     * the configuration and the arguments.
     */
    override fun getProfileMenuItems(
        isGroupsActive: Boolean, isGuestActive: Boolean
    ): List<ProfileMenuItem> {
        val items = mutableListOf<ProfileMenuItem>()
        val config = getConfiguration()
        // When there is no configuration, tenantType is null, so it differs from every number and
        // both the edit-profile and password entries are shown.
        val tenantType = config?.getProfileType()
        val style = ProfileMenuType.ProfileMenuStyle
        val theme = ProfileMenuType.ProfileMenuTheme

        // Edit profile is left out for profile types 1, 4, 5 and 6. For example, type 3 keeps it
        // while type 4 drops it.
        if (tenantType != 1 &&
            tenantType != 5 &&
            tenantType != 6 &&
            tenantType != 4
        ) {
            items.add(
                ProfileMenuItem(
                    UserAccountFragment.AccountMenuItem.EDIT_PROFILE.id,
                    R.string.USER_EDIT_DATA,
                    R.drawable.i_edit_24,
                    style
                )
            )
        }

        items.add(
            ProfileMenuItem(
                UserAccountFragment.AccountMenuItem.CHANGE_PROFILE_PICTURE.id,
                R.string.USER_EDIT_PHOTO,
                R.drawable.i_camera_24,
                style
            )
        )

        // The password entry is left out for types 1, 3, 5 and 6, a set that differs from the one
        // above. Type 3 shows edit profile but no password entry, and type 4 shows the password
        // entry but no edit profile.
        if (tenantType != 1 &&
            tenantType != 3 &&
            tenantType != 5 &&
            tenantType != 6
        ) {
            items.add(
                ProfileMenuItem(
                    UserAccountFragment.AccountMenuItem.CHANGE_PASS.id,
                    R.string.USER_CHANGE_PASSWORD,
                    R.drawable.ic_password_edit_24,
                    style
                )
            )
        }

        if (config?.hasVirtualCard() == true) {
            items.add(
                ProfileMenuItem(
                    UserAccountFragment.AccountMenuItem.VIRTUAL_CARD.id,
                    R.string.STRING_MESSSAGE_LOG_OUT_CARNET,
                    R.drawable.i_user_card_24,
                    style
                )
            )
        }

        // Built with title resource 0 and the theme style rather than a string and the item style;
        // id 5 is written as a bare number.
        items.add(
            ProfileMenuItem(
                5,
                0,
                R.drawable.ic_app_logo,
                theme
            )
        )

        if (isGroupsActive) {
            items.add(
                ProfileMenuItem(
                    UserAccountFragment.AccountMenuItem.USER_GROUPS.id,
                    R.string.GROUPS_SECTION_TITLE,
                    R.drawable.i_user_group_24,
                    style
                )
            )
        }

        // The invitations entry needs guests enabled in the configuration and isGuestActive false.
        // Its title switches to the school wording only when the school type string equals
        // GuestProfileType.SCHOOL's toString.
        if (config?.isGuestEnabled() == true) {
            val schoolType = config.getProfileSchool()?.getSchoolType()
            val stringTitle = if (schoolType == GuestProfileType.SCHOOL.toString())
                R.string.GUESTS_SECTION_TITLE_SCHOOL else R.string.GUESTS_SECTION_TITLE
            if (!isGuestActive) {
                items.add(
                    ProfileMenuItem(
                        UserAccountFragment.AccountMenuItem.INVITATIONS.id,
                        stringTitle,
                        R.drawable.ic_guest_24,
                        style
                    )
                )
            }
        }

        // A second themed entry, id 7, built the same way as the one with id 5.
        items.add(
            ProfileMenuItem(
                7,
                0,
                R.drawable.ic_app_logo,
                theme
            )
        )

        if (canDeleteAccount()) {
            items.add(
                ProfileMenuItem(
                    UserAccountFragment.AccountMenuItem.DELETE_ACCOUNT.id,
                    R.string.USER_DELETE_ACCOUNT,
                    R.drawable.i_user_remove_24,
                    style
                )
            )
        }

        items.add(
            ProfileMenuItem(
                UserAccountFragment.AccountMenuItem.LOGOUT.id,
                R.string.LOGOUT_BUTTON,
                R.drawable.ic_switch_on_off_24,
                style
            )
        )
        return items
    }

    /**
     * The locale is replaced only by a non-empty value, so an empty locale keeps the stored one.
     * The whole login object is then stored as JSON under "LoginResponse".
     */
    override fun saveLoginResponse(loginOtk: LoginOtk) {
        if (loginOtk.locale.isNotEmpty()) handlePreferences.setLocale(loginOtk.locale)
        saveJson("LoginResponse", loginOtk)
    }

    /**
     * Works on a mutable copy of the stored set, then writes the whole set back. Adding a resource
     * that is already present leaves the set as it was.
     */
    override fun addResource(resource: String) {
        val curSet = handlePreferences.getResourceSet().toMutableSet()
        curSet.add(resource)
        handlePreferences.setResources(curSet)
    }

    /**
     * Reads the JSON array written by saveClientLibraries. An empty stored string gives an empty
     * list without any parsing.
     */
    override fun getClientLibraries(): List<ClientLibrary> {
        val json = handlePreferences.getString("ClientLibraryList")

        return if (json.isNotEmpty()) {
            // With forceLocalLibraryID on, every parsed library is copied with its libraryId
            // replaced by the build-time libraryId string. For example, two stored libraries with
            // ids "a" and "b" both come back with the forced id.
            if (handlePreferences.getContext().resources.getBoolean(R.bool.forceLocalLibraryID)) {
                val forcedLibraryId = handlePreferences.getContext().resources.getString(R.string.libraryId)
                Gson().fromJson(json, Array<ClientLibrary>::class.java).asList().map {
                    it.copy(libraryId = forcedLibraryId)
                }
            } else {
                Gson().fromJson(json, Array<ClientLibrary>::class.java).asList()
            }
        } else {
            emptyList()
        }
    }

    /**
     * Deletes the local profile picture file if it exists, then blanks the stored base URL, which
     * getOpacLocaleUrl also reads.
     */
    override fun clearProfilePicture() {
        val myImageFile = getProfilePictureFile()
        if (myImageFile.exists()) myImageFile.delete()
        handlePreferences.setBaseUrl("")
    }

    /**
     * The base URL and the OPAC path are joined before formatting, and the locale fills the single
     * %s. For example, base "B" and locale "es" give "B/opac/?locale=es&client=app#1".
     */
    override fun getOpacLocaleUrl(): String {
        val libraryFormat = "/opac/?locale=%s&client=app#1"
        return String.format(getBaseUrl() + libraryFormat, getPreferredLocale())
    }

    override fun getUserEmail(): String = handlePreferences.getUserEmail()

    override fun setTermsFlag(flag: Boolean) {
        handlePreferences.setTermsFlag(flag)
    }

    override fun isTermsAccepted(): Boolean {
        return handlePreferences.isTermsAccepted()
    }

    override fun getUserName(): String = handlePreferences.getUserName()

    override fun setProfile(profile: UserProfile?) {
        handlePreferences.setProfile(profile)
    }

    override fun getLastLogin(): Long = handlePreferences.getLastLogin()

    /**
     * Reads the list stored under "CatalogResponse" with a List<CatalogResponse> type token. The
     * first element is checked to be a CatalogResponse before every item is cast and mapped. A
     * null or empty list, or a first element of another type, gives an empty list.
     */
    override fun getCatalog(): MutableList<Catalog> {
        var catalogs = mutableListOf<Catalog>()
        val myType = object : TypeToken<List<CatalogResponse>>() {}.type
        val response = readList("CatalogResponse", myType)
        if (response?.isNotEmpty() == true && response[0] is CatalogResponse) {
            for (item in response) {
                catalogs.add(CatalogMapper.toCatalog(item as CatalogResponse))
            }
        }

        return catalogs
    }

    /**
     * An expiration of 0 marks the session as expired; extendSession sets it forward instead.
     */
    override fun resetExpiration() = handlePreferences.setExpiration(0)

    override fun getServerUrl(): String = handlePreferences.getServerUrl()

    /**
     * Each text is looked up by a ranking key ("title", "subtitle", "toBorrow", "toComment",
     * "toConsume", "toValue") paired with its string resource, all with the same false flag.
     */
    override fun getGamificationInfo(): GamificationInfo {
        val context = handlePreferences.getContext()
        val title = AppUtils.getRankingText("title",
            R.string.GAMIFICATION_INFO_TITLE,
            context,
            false)
        val subtitle = AppUtils.getRankingText("subtitle",
            R.string.GAMIFICATION_INFO_PARAGRAPH_1,
            context,
            false)
        val rankingToBorrow = AppUtils.getRankingText("toBorrow",
            R.string.GAMIFICATION_INFO_PARAGRAPH_2,
            context,
            false)
        val rankingToComment = AppUtils.getRankingText("toComment",
            R.string.GAMIFICATION_INFO_PARAGRAPH_3,
            context,
            false)
        val rankingToConsume = AppUtils.getRankingText("toConsume",
            R.string.GAMIFICATION_INFO_PARAGRAPH_4,
            context,
            false)
        val rankingToValue = AppUtils.getRankingText("toValue",
            R.string.GAMIFICATION_INFO_PARAGRAPH_5,
            context,
            false)
        return GamificationInfo(
            title,
            subtitle,
            rankingToBorrow,
            rankingToComment,
            rankingToConsume,
            rankingToValue
        )
    }

    /**
     * Returned by getClient, getServer and getAccount too, so all four give the same stored
     * library.
     */
    override fun getClientLibrary(): ClientLibrary = handlePreferences.getClientLibrary()

    override fun getClient(): ClientLibrary = getClientLibrary()

    override fun getServer(): ClientLibrary = getClientLibrary()

    override fun getAccount(): ClientLibrary = getClientLibrary()

    override fun setLoginTime(time: Long) {
        handlePreferences.setLoginTime(time)
    }

    override fun getStoredConfiguration(): ServerConfiguration? = handlePreferences.getConfig()

    override fun setAccessToken(token: String) {
        handlePreferences.setAccessToken(token)
    }

    /**
     * getAccountDigest and getSessionId(accountId) return this same value, which saveCredentials
     * and saveFindAwayCredentials write.
     */
    override fun getAccountHash(accountId: String): String = handlePreferences.getAccountHash(accountId)

    override fun getBaseUrl(): String = handlePreferences.getBaseUrl()

    override fun setShowIntro(showIntro: Boolean) {
        handlePreferences.setShowIntro(showIntro)
    }

    /**
     * Shares the "rs_velvitro_activation_id" key with setActivationId.
     */
    override fun getActivationId(): String = handlePreferences.getString("rs_velvitro_activation_id")

    override fun isRegistered(): Boolean = handlePreferences.isRegistered()

    override fun getIntroduction(): Introduction? = handlePreferences.getIntroduction()

    override fun isFirstRun(): Boolean {
        return handlePreferences.isFirstRun()
    }

    override fun setLastLogin(time: Long) {
        handlePreferences.putLong("lastLogin", time)
    }

    override fun getUserCode(): String {
        return handlePreferences.getUserCode()
    }

    override fun removeKey(key: String) {
        return handlePreferences.removeKey(key)
    }

    /**
     * Same result as getAccountHash.
     */
    override fun getAccountDigest(accountId: String): String {
        return handlePreferences.getAccountHash(accountId)
    }

    override fun setActivationId(id: String) {
        handlePreferences.putString("rs_velvitro_activation_id", id)
    }

    override fun clearUserId() = handlePreferences.setUserId("")

    /**
     * Written under "sessionId", the key that the no-argument getSessionId reads; the per-account
     * overload stores elsewhere.
     */
    override fun saveSessionId(sessionId: String) {
        handlePreferences.putString("sessionId", sessionId)
    }

    // Session ids of other accounts (the audiobook service) are kept with their credentials.
    override fun getSessionId(accountId: String): String = getAccountHash(accountId)

    override fun saveSessionId(accountId: String, sessionId: String) = saveFindAwayCredentials(accountId, sessionId)

    override fun saveLogPoint(point: String) = handlePreferences.putString("logPoint", point)

    override fun handleStreamError(url: String) = handlePreferences.putString("streamError", url)

    /**
     * Each of the following checks delegates to the store without any local logic.
     */
    override fun isSessionValid(): Boolean {
        return handlePreferences.isSessionValid()
    }

    override fun isSessionSaved(): Boolean {
        return handlePreferences.isSessionSaved()
    }

    override fun clearUserData() {
        handlePreferences.clearUserData()
    }

    override fun hasPendingSync(): Boolean {
        return handlePreferences.hasPendingSync()
    }

    override fun getUserKey(): String {
        return handlePreferences.getUserKey()
    }

    /**
     * Converts back to the stored ServerConfiguration form, the reverse of the mapping done in
     * getConfiguration.
     */
    override fun setConfiguration(configuration: Configuration2) {
        handlePreferences.setConfig(ConfigurationMapper.toServerConfiguration(configuration))
    }

    override fun setOnboardingDone(done: Boolean) {
        handlePreferences.setOnboardingDone(done)
    }

    override fun setLocale(locale: String) {
        handlePreferences.setLocale(locale)
    }

    override fun getLanguage(): String = handlePreferences.getLanguage()

    override fun setLanguage(language: String) = handlePreferences.setLanguage(language)

    override fun getLoginAttempts(): Int? = handlePreferences.getLoginAttempts()

    override fun clearSession2() {
        handlePreferences.clearSession2()
    }

    /**
     * Blanks the user id, password and access token. The stored configuration is rewritten only
     * when it carries a login token, which is then set to null. The introduction is cleared last.
     */
    override fun clearSession()  {
        handlePreferences.setUserId("")
        handlePreferences.setPassword("")
        handlePreferences.setAccessToken("")
        val config = handlePreferences.getConfig()

        if (config?.getLoginToken() != null) {
            config.setLoginToken(null)
            handlePreferences.setConfig(config)
        }
        handlePreferences.setIntroduction(null)
    }

    override fun isAccessibilityEnabled(): Boolean {
        return handlePreferences.getBoolean("settings_accessibility", false)
    }

    override fun saveCredentials(accountId: String, cookie: String) {
        handlePreferences.saveCredentials(accountId, cookie)
    }

    override fun isNetworkAvailable(): Boolean {
        return NetworkUtils.isNetworkAvailable(handlePreferences.getContext())
    }

    /**
     * Hashes the user name, the login date string and the stored API secret, joined in that order,
     * with MD5. Changing the order or the date format changes the hash.
     */
    override fun buildLoginHash(userName: String, dateLogin: String): String {
        return NetworkUtils.hashString(userName + dateLogin + handlePreferences.getApiSecret(), "MD5")
    }

    /**
     * Shares the "pending_deeplinking" key with setPendingDeeplink.
     */
    override fun getPendingDeeplink(): String = handlePreferences.getString("pending_deeplinking")

    override fun setRefreshToken(token: String) {
        handlePreferences.setRefreshToken(token)
    }

    /**
     * A null configuration is ignored and the stored one is kept.
     */
    override fun saveServerConfiguration(config: ServerConfiguration?) {
        config?.let { handlePreferences.setConfig(it) }
    }

    /**
     * Written as a JSON array under "ClientLibraryList", the key that getClientLibraries parses.
     */
    override fun saveClientLibraries(libraries: List<ClientLibrary>) {
        saveJson("ClientLibraryList", libraries)
    }

    override fun getIntPreference(key: String): Int = handlePreferences.getInt(key)

    override fun getUserType(): Int = handlePreferences.getUserType()

    override fun setSyncDone(done: Boolean) {
        handlePreferences.setSyncDone(done)
    }

    // A sync under way is a sync not done.
    override fun setSyncing(syncing: Boolean) = handlePreferences.setSyncDone(!syncing)

    override fun setFirstLogin(value: Boolean) {
        handlePreferences.setFirstLogin(value)
    }

    /**
     * Writes "settings_accessibility", the key that isAccessibilityEnabled reads with a default of
     * false.
     */
    override fun setAccessibilitySettings(enabled: Boolean) {
        handlePreferences.putBoolean("settings_accessibility", enabled)
    }

    override fun setRememberSession(remember: Boolean) {
        handlePreferences.setRememberSession(remember)
    }

    override fun setAccessibilityFlag(enabled: Boolean) {
        handlePreferences.setAccessibilityFlag(enabled)
    }

    override fun isSessionActive(): Boolean {
        return handlePreferences.isSessionActive()
    }

    /**
     * Null when no account response has been stored.
     */
    override fun getPatronEmail(): String? {
        return handlePreferences.getAccountResponse()?.getEmail()
    }

    override fun setIdToken(idToken: String) {
        handlePreferences.putString("idToken", idToken)
    }

    override fun getLastSyncTime(): Long = handlePreferences.getLastSyncTime()

    override fun setBaseUrl(url: String) {
        handlePreferences.setBaseUrl(url)
    }

    /**
     * Reads the "pending_settings_lenguage" key exactly as setPendingLanguage spells it.
     */
    override fun getPendingLanguage(): String {
        return handlePreferences.getString("pending_settings_lenguage")
    }

    /**
     * Null when no patron response has been stored; otherwise it is mapped to a UserProfile.
     */
    override fun getCurrentPatron(): UserProfile? {
        val profile = handlePreferences.getPatronResponse()
        return if (profile != null) PatronMapper.toUserProfile(profile) else null
    }

    override fun getSessionId(): String = handlePreferences.getString("sessionId")

    override fun getUserId(): String = handlePreferences.getUserId()

    override fun setPendingLanguage(value: String) {
        handlePreferences.putString("pending_settings_lenguage", value)
    }

    override fun setIntPreference(key: String, value: Int) {
        handlePreferences.putInt(key, value)
    }

    override fun setPartnerLibraryId(partnerLibraryId: String) {
        handlePreferences.setPartnerLibraryId(partnerLibraryId)
    }

    override fun isNotificationDue(lastNotificationUpdateApp: String): Boolean {
        return handlePreferences.isNotificationDue(lastNotificationUpdateApp)
    }

    override fun setFontScale(fontScale: Float) {
        handlePreferences.setFontScale(fontScale)
    }

    /**
     * With no stored login session, this returns a RefreshToken of empty strings and a 0 expiry,
     * never null.
     */
    override fun getRefreshToken(): RefreshToken {
        return handlePreferences.getLoginSession()?.toRefreshToken() ?: RefreshToken("", "", 0, "", "")
    }

    override fun getAccountSecret(): String {
        return handlePreferences.getAccountSecret()
    }

    /**
     * Persists the given client library
     * @param clientLibrary The client library to save
     */
    override fun saveLibrary(clientLibrary: ClientLibrary) {
        handlePreferences.saveLibrary(clientLibrary)
    }

    /**
     * A null tab id leaves the stored tab unchanged.
     */
    override fun setSelectedTab(tabId: Int?) {
        tabId?.let { handlePreferences.setSelectedTab(it) }
    }

    override fun setPendingDeeplink(data: String) {
        return handlePreferences.putString("pending_deeplinking", data)
    }

    override  fun setPassword(pass: String) = handlePreferences.setPassword(pass)

    /**
     * Same effect as setPassword.
     */
    override fun storePassword(password: String) = setPassword(password)

    /**
     * Shares the "Profile_url" key with setProfileUrl.
     */
    override fun getProfilePictureUrl(): String = handlePreferences.getString("Profile_url")

    override  fun setLoggedIn(isLogged: Boolean) = handlePreferences.setLoggedIn(isLogged)

    override fun getFirebaseToken(): String = handlePreferences.getString("FirebaseAppToken")

    override fun getFontScale(): Float = handlePreferences.getFontScale()

    override fun getLoginCookie(): String {
        return handlePreferences.getLoginCookie()
    }

    /**
     * Null when there is no stored login session.
     */
    override fun getIdToken(): String? = handlePreferences.getLoginSession()?.getIdToken()

    override fun setDarkMode(enabled: Boolean) {
        handlePreferences.setDarkMode(enabled)
    }

    override fun isNightModeEnabled(): Boolean = handlePreferences.isDarkMode()

    /**
     * Stored through the same saveCredentials call as saveCredentials, so
     * getAccountHash(accountId) reads it back.
     */
    override fun saveFindAwayCredentials(accountId: String, findAwaySessionId: String) {
        handlePreferences.saveCredentials(accountId, findAwaySessionId)
    }

    override fun setSyncTime(timestamp: Long) {
        handlePreferences.setSyncTime(timestamp)
    }

    override fun setUserName(userName: String) {
        handlePreferences.putString("userName", userName)
    }

    override fun isNewUser(): Boolean {
        return handlePreferences.isNewUser()
    }

    override fun getBooleanPreference(key: String, defValue: Boolean?): Boolean = handlePreferences.getBoolean(key, defValue)

    /**
     * Sets the expiration to the current time plus 24 × 60 × 60 × 1000 = 86,400,000 ms, one day
     * ahead. The arithmetic is done in Int and stays within its range.
     */
    override fun extendSession() = handlePreferences.setExpiration(System.currentTimeMillis() + 24 * 60 * 60 * 1000)

    /**
     * True only for a non-null, non-empty SSO type on the stored client library.
     */
    override fun hasSsoType(): Boolean {
        val ssoType: String? = getClientLibrary().sso?.type
        return (ssoType != null && ssoType.isNotEmpty())
    }

    override fun isActivated(): Boolean = handlePreferences.isActivated()

    override fun isDataLoaded(): Boolean {
        return handlePreferences.isDataLoaded()
    }

    override fun getPreferredLocale(): String {
        return handlePreferences.getLocale()
    }

    override fun isAppUpdatePending(): Boolean {
        return handlePreferences.isAppUpdatePending()
    }

    /**
     * Null when there is no login session; unlike hasAccessToken, an empty token is returned as it
     * is.
     */
    override fun getAccessTokenValue(): String? {
        return handlePreferences.getLoginSession()?.getAccessToken()
    }

    override fun setUserId(userId: String) {
        handlePreferences.setUserId(userId)
    }

    /**
     * The reverse of getPatron: the Patron is mapped to a record before it is stored.
     */
    override fun savePatron(patron: Patron) {
        handlePreferences.setPatronRecord(PatronMapper.toPatronRecord(patron))
    }

    override fun setIntroduction(intro: Introduction) {
        handlePreferences.setIntroduction(intro)
    }

    /**
     * False both with no login session and with an empty token, such as the one
     * saveRefreshToken(null) stores.
     */
    override fun hasAccessToken(): Boolean {
        val token = handlePreferences.getLoginSession()?.getAccessToken()
        return !token.isNullOrEmpty()
    }

    override fun getUpdateAppLastNotification(): String {
        return handlePreferences.getString("update_app_last_notification")
    }

    override fun setProfileUrl(url: String) = handlePreferences.putString("Profile_url", url)

    /**
     * Picks the last login option whose key equals the stored user key. Its first value must start
     * with "EXTERNAL_URL" and contain "=" followed later by "callback". The text between them then
     * becomes the login URL of an "SIR" SSO on the saved client library.
     */
    private fun handleSirLoginCallback() {
        val loginSIR = getConfiguration()?.getLoginOptions()?.lastOrNull {
            it.getKey() == getUserKey()
        }
        loginSIR?.getValues()?.let {
            if (it[0].startsWith("EXTERNAL_URL")) {
                // The SSO login URL lies between the first "=" and "callback"
                val loginUrl = it[0].substring(it[0].indexOf("=") + 1, it[0].indexOf("callback"))
                saveLibrary(getClientLibrary().copy(
                    sso = SSO("SIR", loginUrl)
                ))
            }
        }
    }

    /**
     * Serializes any value with a new Gson instance and stores the JSON string under the given
     * key. The filter list, login response and client libraries are all stored this way.
     */
    private fun saveJson(key: String, value: Any) {
        val json = Gson().toJson(value)
        handlePreferences.putString(key, json)
    }

    /**
     * The app-private files directory plus the standard Pictures subdirectory name.
     */
    private fun getPicturesDir(): File {
        return File(handlePreferences.getContext().filesDir, Environment.DIRECTORY_PICTURES)
    }

    /**
     * A fixed file name, so there is only ever one profile picture, which clearProfilePicture
     * deletes.
     */
    private fun getProfilePictureFile(): File {
        return File(getPicturesDir(), "my_self.jpeg")
    }

    override fun setVendorUser(externalId: String) {
        handlePreferences.putString("VendorNameActivatedUser_", externalId)
    }

    /**
     * Deserializing with the given type is left to the store; getCatalog checks the element type
     * of the result.
     */
    private fun readList(key: String, type: Type): List<Any>? {
        return handlePreferences.getList(key, type)
    }

}
