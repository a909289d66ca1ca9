package config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import options.LoginOption;

/**
 * The configuration of the library's platform as the server sends it and the preferences store
 * keep it (JSON): profile, login options, enabled features and texts.
 */
public class ServerConfiguration {

    /** A profile type as the server names it (CORPORATE, ACADEMIC, SCHOOL, LIBRARY). */
    public static class Profile {
        private String type;
        private String schoolType;

        public String getType() {
            return type;
        }

        public String getSchoolType() {
            return schoolType;
        }
    }

    /** A feature that the library turns on or off. */
    public static class Feature {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    protected String domain;
    protected Integer profileType;
    protected Profile profile;
    protected Profile guestProfile;
    protected Profile profileSchool;
    protected boolean deleteAllowed;
    protected String deleteUrl;
    protected boolean virtualCard;
    protected boolean guestEnabled;
    protected List<LoginOption> loginOptions;
    protected Feature zendesk;
    protected Feature readerSettings;
    protected Feature gamification;
    protected String learningExperienceText;
    protected boolean reportEnabled;
    protected String drawerTitle;
    protected String language;
    protected boolean mustChangePassword;
    protected boolean accessibilityEnabled;
    protected boolean showHolds;
    protected boolean reviewEnabled;
    protected String supportURL;
    protected boolean loanReturnEnabled;
    protected boolean catalogInfoEnabled;
    protected String loginToken;
    protected HashMap<String, String> translations;
    /** Library texts by section and key, e.g. "ranking" / "menuTitle". */
    protected Map<String, Map<String, String>> customTexts;

    /** A configuration is usable once the server has named the library's domain. */
    public boolean isValid() {
        return domain != null && !domain.isEmpty();
    }

    public String getLoginToken() {
        return loginToken;
    }

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public HashMap<String, String> getTranslations() {
        return translations;
    }

    public boolean isAccessibilityEnabled() {
        return accessibilityEnabled;
    }

    public Feature getGamification() {
        return gamification;
    }

    public Map<String, Map<String, String>> getCustomTexts() {
        return customTexts;
    }
}
