package events;

import java.util.Observable;

/**
 * The media keys pressed (headset and hardware buttons through the media session, and the player
 * notification's buttons), handed to the player screens that observe them as Integer key codes.
 */
public class MediaButtonEvents extends Observable {
    private static final MediaButtonEvents INSTANCE = new MediaButtonEvents();

    private MediaButtonEvents() {
    }

    public static MediaButtonEvents getInstance() {
        return INSTANCE;
    }

    public void handleKeyCode(int keyCode) {
        setChanged();
        notifyObservers(keyCode);
    }
}
