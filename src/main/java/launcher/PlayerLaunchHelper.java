package launcher;

import player.FindawayPlayer;

/** What is done before the media player opens: an audiobook still playing stops, so two don't play at once. */
public final class PlayerLaunchHelper {

    private PlayerLaunchHelper() {
    }

    public static void onBeforeOpen() {
        FindawayPlayer.releaseInstance();
    }
}
