// Stand-in for the Zendesk Chat SDK's ChatConfiguration, which is not served here. The stand-in
// chat has no pre-chat form, offline form or agents, so these settings change nothing.
package zendesk.chat;

import zendesk.configurations.Configuration;

public final class ChatConfiguration implements Configuration {
    private ChatConfiguration() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            return this;
        }

        public Builder withOfflineFormEnabled(boolean enabled) {
            return this;
        }

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration();
        }
    }
}
