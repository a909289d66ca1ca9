// Stand-in for the Zendesk Chat SDK (zendesk.chat), which is not served here. Support chat is an
// outside service: this keeps the account key that init is given and the visitor's profile, and
// connects to nothing.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private final Providers providers = new Providers();
    private String accountKey;

    /** Each call replaces the account key of the previous one. */
    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }

    public Providers providers() {
        return providers;
    }

    boolean isInitialized() {
        return accountKey != null && !accountKey.isEmpty();
    }

    public static final class Providers {
        private final ProfileProvider profileProvider = new ProfileProvider();

        private Providers() {
        }

        public ProfileProvider profileProvider() {
            return profileProvider;
        }
    }
}
