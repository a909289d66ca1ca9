/*
 * Keeps the app's session, settings and update date in one private SharedPreferences file. It
 * serves FilterContract, Session and LastUpdateStore over that file. Plain values go through small
 * get and put helpers with fixed defaults: "" for strings, 0 for numbers, and false unless a
 * default is given. Objects are written as JSON by write and read back by read, which gives null
 * for an entry that is absent, empty or unparsable. Many getters are other names for the same key.
 * Filters and search parameters are kept only in fields of this instance, so another instance
 * doesn't see them and they end with the process.
 */
package repository;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.updates.LastUpdateStore;
import app.updates.Session;
import common.FilterContract;
import config.ServerConfiguration;
import es.velvitro.paulchartres.R;
import gg.PatronRecord;
import gg.UserProfile;
import ng.Introduction;
import velvitro.reader.domain.ClientLibrary;
import velvitro.reader.logIn.model.models.LoginSession;

/**
 * The app's preferences store: one SharedPreferences file holding the session (user, tokens,
 * login session), the library, its configuration, the patron and the user's settings. Objects
 * are kept as JSON. Search filters and search parameters are kept in memory for the process.
 */
public class FilterRepository implements FilterContract, Session, LastUpdateStore {

    /**
     * Every key below lives in this one file, so renaming it would leave all stored values behind.
     */
    private static final String FILE = "velvitro_session";

    private static final String USER_ID = "userId";
    private static final String USER_NAME = "userName";
    private static final String PASSWORD = "password";
    private static final String LOCALE = "locale";
    private static final String LOGIN_SESSION = "loginSession";
    private static final String LOGIN_SESSION_EXPIRATION = "loginSessionExpiration";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String ACCESS_TOKEN_EXPIRATION = "accessTokenExpiration";
    private static final String API_TOKEN = "apiToken";
    private static final String API_TOKEN_EXPIRATION = "apiTokenExpiration";
    private static final String CONFIG = "serverConfiguration";
    private static final String CLIENT_LIBRARY = "clientLibrary";
    /** The login keeps its response, which names the patron (id, name), under this key. */
    private static final String PATRON = "LoginResponse";
    private static final String INTRODUCTION = "introduction";
    private static final String EXPIRATION = "sessionExpiration";
    private static final String BASE_URL = "baseUrl";
    /**
     * This is a prefix, and the account id is appended to it, so account "42" is stored under
     * "credentials_42" and each account has its own entry.
     */
    private static final String CREDENTIALS = "credentials_";
    private static final String TERMS = "termsAccepted";
    private static final String SYNC_TIME = "syncTime";
    private static final String SYNC_DONE = "syncDone";
    private static final String SHOW_INTRO = "showIntro";
    private static final String SELECTED_TAB = "selectedTab";
    private static final String RESOURCES = "resources";
    private static final String REMEMBER_SESSION = "rememberSession";
    private static final String PARTNER_LIBRARY_ID = "partnerLibraryId";
    private static final String ONBOARDING_DONE = "onboardingDone";
    private static final String LOGIN_TIME = "loginTime";
    private static final String LAST_LOGIN = "lastLogin";
    private static final String LOGGED_IN = "loggedIn";
    private static final String FONT_SCALE = "fontScale";
    private static final String FIRST_LOGIN = "firstLogin";
    private static final String DARK_MODE = "darkMode";
    private static final String ACCESSIBILITY_FLAG = "accessibilityFlag";
    private static final String USER_TYPE = "userType";
    private static final String USER_KEY = "userKey";
    private static final String USER_CODE = "userCode";
    private static final String LOGIN_ATTEMPTS = "loginAttempts";
    private static final String ACCOUNT_SECRET = "accountSecret";
    private static final String FINDAWAY_API_KEY = "findawayApiKey";
    private static final String APP_UPDATE_PENDING = "appUpdatePending";
    private static final String LAST_NOTIFICATION = "update_app_last_notification";
    private static final String LAST_UPDATE = "lastUpdate";
    private static final String SESSION_ID = "sessionId";
    private static final String ACTIVATION_ID = "rs_velvitro_activation_id";

    private final Context context;
    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    /**
     * These two are never written to the file.
     */
    private List<?> filters = Collections.emptyList();
    private final Map<String, Object> parameters = new HashMap<>();

    public FilterRepository(Context context) {
        // Keeping the application context, when there is one, means holding this object doesn't
        // hold an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.preferences = this.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return context;
    }

    // Plain values

    @NonNull
    public String getString(String key) {
        // A missing key reads as "", never null, so callers can't tell a key that was never set
        // from an empty string.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value. Each put is its own edit, so a pair of puts is not written as one.
        preferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public boolean getBoolean(String key, Boolean defValue) {
        // A null default counts as false.
        return preferences.getBoolean(key, defValue != null && defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void removeKey(String key) {
        preferences.edit().remove(key).apply();
    }

    /** The list stored as JSON under the key, or null when none is stored or it doesn't parse. */
    @Nullable
    public <T> List<T> getList(String key, Type type) {
        // The type must be the full list type, such as one built with a TypeToken, for Gson to
        // build the elements as T and not as generic maps.
        return read(key, type);
    }

    // User and credentials

    @NonNull
    public String getUserId() {
        return getString(USER_ID);
    }

    public void setUserId(String userId) {
        putString(USER_ID, userId);
    }

    @NonNull
    public String getUserName() {
        return getString(USER_NAME);
    }

    public void setUserName(String userName) {
        putString(USER_NAME, userName);
    }

    /** The e-mail of the stored patron, "" when none is stored. */
    @NonNull
    public String getUserEmail() {
        PatronRecord patron = getPatronRecord();
        // A missing patron and a patron without an e-mail both give "".
        return patron != null && patron.getEmail() != null ? patron.getEmail() : "";
    }

    public char[] getPassword() {
        // With no password stored, this returns an empty array.
        return getString(PASSWORD).toCharArray();
    }

    public void setPassword(String password) {
        putString(PASSWORD, password);
    }

    public void saveCredentials(String accountId, String cookie) {
        putString(CREDENTIALS + accountId, cookie);
    }

    @NonNull
    public String getAccountHash(String accountId) {
        // Reads what saveCredentials stored for this account, or "" when nothing was stored.
        return getString(CREDENTIALS + accountId);
    }

    /** The cookie saved with the credentials of the current user. */
    @NonNull
    public String getLoginCookie() {
        // With no user stored, the key is the bare prefix, which reads "" unless something was
        // saved under an empty account id.
        return getAccountHash(getUserId());
    }

    public int getUserType() {
        return getInt(USER_TYPE);
    }

    @NonNull
    public String getUserKey() {
        return getString(USER_KEY);
    }

    @NonNull
    public String getUserCode() {
        return getString(USER_CODE);
    }

    /** Null until a number of attempts is stored. */
    @Nullable
    public Integer getLoginAttempts() {
        // The contains check tells a value never stored, which gives null, from a stored 0.
        return preferences.contains(LOGIN_ATTEMPTS) ? preferences.getInt(LOGIN_ATTEMPTS, 0) : null;
    }

    @NonNull
    public String getApiSecret() {
        // This comes from the app's string resources, not from the preferences file, so no method
        // here changes it.
        return context.getString(R.string.apiSecret);
    }

    @NonNull
    public String getAccountSecret() {
        return getString(ACCOUNT_SECRET);
    }

    /** HTTP Basic credentials of the app's OAuth client: the library's client id and the API secret. */
    @NonNull
    public String getClientCredentials() {
        // The client id and the secret are joined with a colon, and the UTF-8 bytes are encoded in
        // Base64; for example "abc:xyz" becomes "Basic YWJjOnh5eg==".
        String pair = getClientLibrary().getClientId() + ":" + getApiSecret();
        // NO_WRAP keeps the encoding free of line breaks, which would break an HTTP header.
        return "Basic " + Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @NonNull
    public String getFindawayApiKey() {
        return getString(FINDAWAY_API_KEY);
    }

    // Tokens and login session

    @Nullable
    public LoginSession getLoginSession() {
        return read(LOGIN_SESSION, LoginSession.class);
    }

    /** Also stores when the session expires: now plus its expiresIn seconds. */
    public void setLoginSession(@Nullable LoginSession session) {
        write(LOGIN_SESSION, session);
        // expiresIn is taken as seconds: 3600 given at time t stores t + 3,600,000 ms. A null
        // session stores 0, which reads as already expired.
        long expiration = session == null ? 0 : System.currentTimeMillis() + session.getExpiresIn() * 1000;
        // This is a separate apply from the session write above, so the two keys are written one
        // after the other.
        putLong(LOGIN_SESSION_EXPIRATION, expiration);
    }

    public long getLoginSessionExpiration() {
        return preferences.getLong(LOGIN_SESSION_EXPIRATION, 0);
    }

    @NonNull
    public String getAccessToken() {
        return getString(ACCESS_TOKEN);
    }

    public void setAccessToken(String token) {
        putString(ACCESS_TOKEN, token);
    }

    /** The access token under the name the start uses. */
    public void setToken(String token) {
        // setToken writes the same key as setAccessToken.
        setAccessToken(token);
    }

    public long getAccessTokenExpiration() {
        return preferences.getLong(ACCESS_TOKEN_EXPIRATION, 0);
    }

    public void setAccessTokenExpiration(long expiration) {
        putLong(ACCESS_TOKEN_EXPIRATION, expiration);
    }

    @NonNull
    public String getApiToken() {
        return getString(API_TOKEN);
    }

    public void setApiToken(String token) {
        putString(API_TOKEN, token);
    }

    public long getApiTokenExpiration() {
        return preferences.getLong(API_TOKEN_EXPIRATION, 0);
    }

    public void setApiTokenExpiration(long expiration) {
        putLong(API_TOKEN_EXPIRATION, expiration);
    }

    /** The refresh token is kept in the login session, where the session's readers look for it. */
    public void setRefreshToken(String token) {
        // This is a read, change and write: the other fields of the stored session are kept, and a
        // new LoginSession is started when none is stored.
        LoginSession session = getLoginSession();
        if (session == null) session = new LoginSession();
        session.setRefreshToken(token);
        // It writes through write, not setLoginSession, so the stored expiration of the login
        // session stays as it was.
        write(LOGIN_SESSION, session);
    }

    // Session state

    public void setExpiration(long expiration) {
        putLong(EXPIRATION, expiration);
    }

    public long getExpiration() {
        return preferences.getLong(EXPIRATION, 0);
    }

    /** Valid until the stored expiration time. */
    public boolean isSessionValid() {
        // This reads the EXPIRATION key that setExpiration writes, not the login session's
        // expiration; at the default 0 the session counts as invalid.
        return preferences.getLong(EXPIRATION, 0) > System.currentTimeMillis();
    }

    public void setRememberSession(boolean remember) {
        putBoolean(REMEMBER_SESSION, remember);
    }

    public boolean isSessionSaved() {
        return getBoolean(REMEMBER_SESSION, false);
    }

    public void setLoggedIn(boolean loggedIn) {
        putBoolean(LOGGED_IN, loggedIn);
    }

    public boolean isSessionActive() {
        // This depends only on the LOGGED_IN flag and not on any expiration time; isUserLoggedIn
        // gives the same answer.
        return getBoolean(LOGGED_IN, false);
    }

    public boolean isUserLoggedIn() {
        return isSessionActive();
    }

    public void setLoginTime(long time) {
        putLong(LOGIN_TIME, time);
    }

    public long getLastAccessTime() {
        // This reads the LOGIN_TIME key that setLoginTime writes.
        return preferences.getLong(LOGIN_TIME, 0);
    }

    public long getLastLogin() {
        return preferences.getLong(LAST_LOGIN, 0);
    }

    public void setSyncTime(long time) {
        putLong(SYNC_TIME, time);
    }

    public long getLastSyncTime() {
        return preferences.getLong(SYNC_TIME, 0);
    }

    public void setSyncDone(boolean done) {
        putBoolean(SYNC_DONE, done);
    }

    public boolean isDataLoaded() {
        return getBoolean(SYNC_DONE, false);
    }

    public boolean hasPendingSync() {
        // This is true until setSyncDone(true), and true again once clearUserData removes
        // SYNC_DONE.
        return !isDataLoaded();
    }

    public void setFirstLogin(boolean firstLogin) {
        putBoolean(FIRST_LOGIN, firstLogin);
    }

    public boolean isNewUser() {
        // It defaults to true, so a user with no stored flag counts as new.
        return getBoolean(FIRST_LOGIN, true);
    }

    public void setOnboardingDone(boolean done) {
        putBoolean(ONBOARDING_DONE, done);
    }

    public boolean isFirstRun() {
        // This is true until setOnboardingDone(true) is stored.
        return !getBoolean(ONBOARDING_DONE, false);
    }

    public void setShowIntro(boolean showIntro) {
        putBoolean(SHOW_INTRO, showIntro);
    }

    public void setTermsFlag(boolean accepted) {
        putBoolean(TERMS, accepted);
    }

    public boolean isTermsAccepted() {
        return getBoolean(TERMS, false);
    }

    /** Registered once the device's registration session id is stored. */
    public boolean isRegistered() {
        // An empty stored id counts the same as no id.
        return !getString(SESSION_ID).isEmpty();
    }

    /** Activated once the device's activation id is stored. */
    public boolean isActivated() {
        return !getString(ACTIVATION_ID).isEmpty();
    }

    public boolean isAppUpdatePending() {
        return getBoolean(APP_UPDATE_PENDING, false);
    }

    /** Due when the given date of the last update notice is not the one already stored. */
    public boolean isNotificationDue(String lastNotificationUpdateApp) {
        // Any difference makes the notice due, including the first time, when the stored value is
        // "" and the given date is not.
        return !getString(LAST_NOTIFICATION).equals(lastNotificationUpdateApp);
    }

    @Override
    @NonNull
    public String getLastUpdate() {
        return getString(LAST_UPDATE);
    }

    @Override
    public void saveLastUpdate(@NonNull String date) {
        putString(LAST_UPDATE, date);
    }

    /** Forgets the user, the tokens and the patron; library, configuration and settings stay. */
    public void clearUserData() {
        // These user keys are removed in one edit, so they disappear together.
        preferences.edit()
                .remove(USER_ID).remove(USER_NAME).remove(PASSWORD).remove(PATRON)
                .remove(LOGGED_IN).remove(EXPIRATION).remove(SYNC_DONE).remove(SYNC_TIME)
                .apply();
        // The tokens and the login session are removed in a second, separate edit.
        clearSession2();
    }

    /** Forgets the login session and every token. */
    public void clearSession2() {
        preferences.edit()
                .remove(LOGIN_SESSION).remove(LOGIN_SESSION_EXPIRATION)
                .remove(ACCESS_TOKEN).remove(ACCESS_TOKEN_EXPIRATION)
                .remove(API_TOKEN).remove(API_TOKEN_EXPIRATION)
                .apply();
    }

    // Library and configuration

    /** The stored library, an empty one before a library is chosen. */
    @NonNull
    public ClientLibrary getClientLibrary() {
        ClientLibrary library = read(CLIENT_LIBRARY, ClientLibrary.class);
        // The result is never null. An absent or unparsable entry gives a new ClientLibrary on
        // each call, and changes made to it are kept only if it is passed to saveLibrary.
        return library != null ? library : new ClientLibrary();
    }

    public ClientLibrary getLibraryConfiguration() {
        return getClientLibrary();
    }

    public void saveLibrary(ClientLibrary library) {
        write(CLIENT_LIBRARY, library);
    }

    @NonNull
    public String getLibraryId() {
        return getClientLibrary().getLibraryId();
    }

    public void setPartnerLibraryId(String partnerLibraryId) {
        putString(PARTNER_LIBRARY_ID, partnerLibraryId);
    }

    /** The library's server: the URL of the stored library. */
    @NonNull
    public String getServerUrl() {
        // This comes from the stored library, not from the BASE_URL key that setBaseUrl writes.
        return getClientLibrary().getUrl();
    }

    @NonNull
    public String getBaseUrl() {
        return getString(BASE_URL);
    }

    public void setBaseUrl(String url) {
        putString(BASE_URL, url);
    }

    @Nullable
    public ServerConfiguration getConfig() {
        // getServerConfiguration and getServerConfigurationDTO both return this same stored
        // object, or null when it is absent or doesn't parse.
        return read(CONFIG, ServerConfiguration.class);
    }

    public void setConfig(ServerConfiguration config) {
        write(CONFIG, config);
    }

    @Override
    @Nullable
    public ServerConfiguration getServerConfiguration() {
        return getConfig();
    }

    /** The configuration as the server sent it, for the screens that read its features. */
    @Nullable
    public ServerConfiguration getServerConfigurationDTO() {
        return getConfig();
    }

    /** The logged-in user's name. */
    public String getName() {
        return getUserName();
    }

    /** The logged-in user as the screens show them. */
    public UserProfile getUser() {
        // A new profile is built on each call from the stored id, name and e-mail, each of them ""
        // when missing.
        return new UserProfile(getUserId(), getUserName(), getUserEmail(), "");
    }

    /**
     * In-app messaging (the platform's marketing messages) is a service that is not rebuilt here:
     * there is nothing to fetch.
     */
    public void fetchInAppMessages() {
    }

    @Nullable
    public Introduction getIntroduction() {
        return read(INTRODUCTION, Introduction.class);
    }

    public void setIntroduction(@Nullable Introduction introduction) {
        write(INTRODUCTION, introduction);
    }

    // Patron

    @Nullable
    public PatronRecord getPatronRecord() {
        return read(PATRON, PatronRecord.class);
    }

    public void setPatronRecord(@Nullable PatronRecord patron) {
        write(PATRON, patron);
    }

    @Nullable
    public PatronRecord getPatronResponse() {
        return getPatronRecord();
    }

    @Nullable
    public PatronRecord getAccountResponse() {
        return getPatronRecord();
    }

    /** The profile's data replace those of the stored patron; null forgets the patron. */
    public void setProfile(@Nullable UserProfile profile) {
        if (profile == null) {
            setPatronRecord(null);
            return;
        }
        PatronRecord current = getPatronRecord();
        // Only the patron flag is carried over from the stored patron, as false when none is
        // stored; the other fields come from the profile.
        setPatronRecord(new PatronRecord(profile.getId(), profile.getName(), profile.getEmail(),
                profile.getPhoto(), current != null && current.isPatronFlag()));
    }

    // Settings

    @NonNull
    public String getLocale() {
        return getString(LOCALE);
    }

    public void setLocale(String locale) {
        putString(LOCALE, locale);
    }

    /** The app's language: the same setting as the user's locale. */
    @NonNull
    public String getLanguage() {
        return getLocale();
    }

    public void setLanguage(String language) {
        setLocale(language);
    }

    public float getFontScale() {
        // The scale defaults to 1, which is the unscaled size.
        return preferences.getFloat(FONT_SCALE, 1f);
    }

    public void setFontScale(float fontScale) {
        preferences.edit().putFloat(FONT_SCALE, fontScale).apply();
    }

    public void setDarkMode(boolean enabled) {
        putBoolean(DARK_MODE, enabled);
    }

    public boolean isDarkMode() {
        return getBoolean(DARK_MODE, false);
    }

    public void setAccessibilityFlag(boolean enabled) {
        putBoolean(ACCESSIBILITY_FLAG, enabled);
    }

    public void setSelectedTab(int tabId) {
        putInt(SELECTED_TAB, tabId);
    }

    @NonNull
    public Set<String> getResourceSet() {
        // A copy is returned because the set that getStringSet returns must not be changed by the
        // caller.
        return new HashSet<>(preferences.getStringSet(RESOURCES, Collections.emptySet()));
    }

    public void setResources(Set<String> resources) {
        // A copy is stored so that later changes to the caller's set don't reach the preferences.
        preferences.edit().putStringSet(RESOURCES, new HashSet<>(resources)).apply();
    }

    // Search filters and parameters of this process

    public void saveFilters(List<?> filters) {
        // A null is kept as an empty list, so getFilters never returns null.
        this.filters = filters == null ? Collections.emptyList() : filters;
    }

    /** The filters saved last, empty before any. */
    @SuppressWarnings("unchecked")
    public <T> List<T> getFilters() {
        // The cast checks nothing, so a wrong T fails only when an element is used, with a
        // ClassCastException.
        return (List<T>) filters;
    }

    public void saveParameters(Object searchParameters, String id) {
        // Saving under an id that is already used replaces the parameters stored before.
        parameters.put(id, searchParameters);
    }

    /** The search parameters saved under the id, null when none are. */
    @SuppressWarnings("unchecked")
    public <T> T getParameters(String id) {
        // A wrong T fails at the caller's assignment, not here.
        return (T) parameters.get(id);
    }

    // JSON

    @Nullable
    private <T> T read(String key, Type type) {
        // The null default tells a missing key apart, so a missing and an empty entry both give
        // null without calling Gson.
        String json = preferences.getString(key, null);
        if (json == null || json.isEmpty()) return null;
        try {
            return gson.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            // A corrupt entry reads as absent instead of throwing, so callers handle it as they
            // handle a missing value.
            return null;
        }
    }

    private void write(String key, @Nullable Object value) {
        if (value == null) {
            // Null removes the key, so a later read returns null and getters such as
            // getClientLibrary fall back to their defaults.
            removeKey(key);
        } else {
            putString(key, gson.toJson(value));
        }
    }
}
