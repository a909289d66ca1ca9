/*
 * Carries playback commands to MediaPlayerService as an explicit intent: an action name plus typed
 * extras for title, chapter, artwork, URI, length, content and an OCS flag. Setters and getters
 * share private keys, so a value is only read back when it was written through this class or under
 * the same key. Getters fall back to defaults when the extras are missing.
 */
package velvitro.reader.media.view.service.intent;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.media.view.service.MediaPlayerService;

public class MediaPlayerServiceIntent extends Intent {

    private static final String MEDIA_PLAYER_SERVICE_IMAGE = "media_player_service_image";
    private static final String MEDIA_PLAYER_SERVICE_IS_OCS = "media_player_service_is_ocs";
    private static final String MEDIA_PLAYER_SERVICE_LENGHT = "media_player_service_lenght";
    private static final String MEDIA_PLAYER_SERVICE_URI = "media_player_service_uri";
    private static final String MEDIA_PLAYER_SERVICE_TITLE = "media_player_service_title";
    private static final String MEDIA_PLAYER_SERVICE_CHAPTER = "media_player_service_chapter";
    private static final String FINDAWAY_PLAYER_SERVICE_CONTENT =
            "findaway_player_service_content";


    /**
     * These action names are matched in MediaPlayerService.handleIntent, ignoring case.
     */
    public static final String PLAYER_NOTIFY_SERVICE_ACTION = "velvitro.reader.media.player.notify";
    public static final String PLAYER_INFORMATION_ACTION = "velvitro.reader.media.player.information";

    public static final String PLAYER_PAUSE_ACTION = "velvitro.reader.media.player.pause";

    public static final String PLAYER_PLAY_ACTION = "velvitro.reader.media.player.play";

    /**
     * Re-targets an incoming intent at the service while copying its action and all its extras, so
     * the typed getters work on what another component sent.
     */
    public MediaPlayerServiceIntent(final Intent intent, final Context context) {
        super(context, MediaPlayerService.class);
        setAction(intent.getAction());
        putExtras(intent);
    }

    public MediaPlayerServiceIntent(final Context context, final String action) {
        super(context, MediaPlayerService.class);
        setAction(action);
    }

    public String getChapter() {
        // An absent bundle, key or value gives an empty string, never null.
        return getExtras() != null ? getExtras().getString(MEDIA_PLAYER_SERVICE_CHAPTER, "") : "";
    }

    public String getFindawayContent() {
        return getExtras() != null ? getExtras().getString(FINDAWAY_PLAYER_SERVICE_CONTENT, "") :
                "";
    }

    public byte[] getImage() {
        return getExtras() != null ? getExtras().getByteArray(MEDIA_PLAYER_SERVICE_IMAGE) : null;
    }

    public boolean isOcs() {
        // A missing extra reads as false.
        return getBooleanExtra(MEDIA_PLAYER_SERVICE_IS_OCS, false);
    }

    public long getLength() {
        // Returns -1 only when there are no extras at all. With extras present but no length
        // stored, Bundle.getLong yields 0; for example, an intent holding just a title reads
        // length 0.
        return getExtras() != null ? getExtras().getLong(MEDIA_PLAYER_SERVICE_LENGHT) : -1;
    }

    public String getTitle() {
        return getExtras() != null ? getExtras().getString(MEDIA_PLAYER_SERVICE_TITLE, "") : "";
    }

    public String getUri() {
        // Unlike the other string getters, this returns null when the URI was never set.
        return getExtras() != null ? getStringExtra(MEDIA_PLAYER_SERVICE_URI) : null;
    }

    public void setChapter(String chapter) {
        putExtra(MEDIA_PLAYER_SERVICE_CHAPTER, chapter);
    }

    public void setFindawayContent(String findawayContent) {
        putExtra(FINDAWAY_PLAYER_SERVICE_CONTENT, findawayContent);
    }

    public void setImage(byte[] image) {
        putExtra(MEDIA_PLAYER_SERVICE_IMAGE, image);
    }

    public void setOcs(boolean isOcs) {
        putExtra(MEDIA_PLAYER_SERVICE_IS_OCS, isOcs);
    }

    public void setLength(long length) {
        putExtra(MEDIA_PLAYER_SERVICE_LENGHT, length);
    }

    public void setTitle(String title) {
        putExtra(MEDIA_PLAYER_SERVICE_TITLE, title);
    }

    public void setUri(String uri) {
        putExtra(MEDIA_PLAYER_SERVICE_URI, uri);
    }
}
