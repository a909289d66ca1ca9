package config;

import java.util.List;

import options.LoginOption;

/**
 * The library's configuration as the app reads it (mapped from the stored ServerConfiguration by
 * ConfigurationMapper): profile, account options, login options and enabled features.
 */
public class Configuration extends ServerConfiguration {

    public String getDomain() {
        return domain;
    }

    public Integer getProfileType() {
        return profileType;
    }

    public Profile getProfile() {
        return profile == null ? new Profile() : profile;
    }

    public Profile getGuestProfile() {
        return guestProfile;
    }

    public Profile getProfileSchool() {
        return profileSchool;
    }

    public boolean isDeleteAllowed() {
        return deleteAllowed;
    }

    public String getDeleteUrl() {
        return deleteUrl;
    }

    public boolean hasVirtualCard() {
        return virtualCard;
    }

    public boolean isGuestEnabled() {
        return guestEnabled;
    }

    public List<LoginOption> getLoginOptions() {
        return loginOptions;
    }

    public boolean isZendeskEnabled() {
        return zendesk != null && zendesk.enabled;
    }

    public Feature getZendesk() {
        return zendesk;
    }

    public Feature getReaderSettings() {
        return readerSettings == null ? new Feature() : readerSettings;
    }

    public String getLearningExperienceText() {
        return learningExperienceText == null ? "" : learningExperienceText;
    }

    public boolean isReportEnabled() {
        return reportEnabled;
    }

    public String getDrawerTitle() {
        return drawerTitle == null ? "" : drawerTitle;
    }

    public String getLanguage() {
        return language;
    }

    public boolean getMustChangePassword() {
        return mustChangePassword;
    }

    /** Whether the patron has hold settings (the settings list shows them). */
    public boolean getShowHolds() {
        return showHolds;
    }

    /** Whether the app asks the patron for a store review. */
    public boolean isReviewEnabled() {
        return reviewEnabled;
    }

    /** The address of the library's help pages. */
    public String getSupportURL() {
        return supportURL;
    }

    /** Whether loans may be returned before they end. */
    public boolean isLoanReturnEnabled() {
        return loanReturnEnabled;
    }

    /** Whether the records of the history open their catalogue information. */
    public boolean isCatalogInfoEnabled() {
        return catalogInfoEnabled;
    }
}
