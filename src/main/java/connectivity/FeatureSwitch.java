package connectivity;

import utils.NetworkUtils;

/**
 * Whether the features that need the network can be used now: true while the device has a
 * connection, so an error of such a feature is told as itself, not as a lost connection.
 */
public final class FeatureSwitch {
    private FeatureSwitch() {
    }

    public static boolean isEnabled() {
        return NetworkUtils.Companion.isConnected();
    }
}
