/*
 * Keeps playback running in the background as a foreground service with a media-style
 * notification, and turns hardware media keys into MediaButtonEvents key codes through a
 * MediaSessionCompat. onCreate opens the session and posts a first notification before any track
 * data exists, so title and subtitle start empty. Clients bind through LocalBinder and call
 * setListener with the player controller. They then push MediaPlayerServiceIntent commands through
 * handleIntent or startService. The last intent is kept in serviceIntent and supplies the title,
 * chapter and artwork of every later notification, and until a listener is set commands are only
 * stored.
 */
package velvitro.reader.media.view.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import androidx.media.MediaBrowserServiceCompat;

import mediaplayer.PlayerController2;

import es.velvitro.paulchartres.R;

import events.MediaButtonEvents;

import java.util.List;

import androidx.media.app.NotificationCompat.MediaStyle;

import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;
import velvitro.reader.utils.player.MediaNotificationReceiver;

import timber.log.Timber;

import util.ColorUtils;

public class MediaPlayerService extends MediaBrowserServiceCompat {

    /**
     * Lets in-process clients reach the running service instance directly after binding.
     */
    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    private final IBinder binder = new LocalBinder();

    /**
     * Every startForeground call reuses this id, so each rebuilt notification replaces the
     * previous one instead of adding another.
     */
    public final int notificationId = 12345;

    private NotificationCompat.Builder notificationBuilder;

    private MediaPlayerServiceIntent serviceIntent;

    private PlayerController2 listener;

    private MediaSessionCompat mediaSession;

    /**
     * Rebuilds the whole notification from the current state and reposts it in the foreground;
     * paused only picks the middle action icon. On Android O and later the channel must exist
     * before posting, and creating it again with the same id does not duplicate it.
     */
    private void showNotification(boolean paused) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel("example.media.channel",
                    "whitelabel Media Channel",
                    NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(true);
            channel.setLightColor(ColorUtils.getColor(this, R.color.app_color));
            NotificationManagerCompat.from(this).createNotificationChannel(channel);

        }

        // The three actions share this one intent object. Each putExtra overwrites the code just
        // before its own getBroadcast call runs. The distinct request codes keep the three
        // PendingIntents apart, since extras alone do not distinguish them and FLAG_UPDATE_CURRENT
        // would otherwise overwrite one with the next.
        final Intent intent = new Intent(this, MediaNotificationReceiver.class);
        intent.setAction("notification_media_action");

        // Each action carries the media key code the receiver should emulate
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "example.media.channel")
                .setShowWhen(false)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setSmallIcon(isAudio() ? R.drawable.i_format_audio_24 : R.drawable.i_format_video_24)
                .addAction(new NotificationCompat.Action(R.drawable.exo_icon_rewind, "Previous",
                        PendingIntent.getBroadcast(this, KeyEvent.KEYCODE_MEDIA_PREVIOUS,
                                intent.putExtra("notification_media_code",
                                        KeyEvent.KEYCODE_MEDIA_PREVIOUS),
                                getPendingIntentFlags())))
                .addAction(new NotificationCompat.Action(paused ? R.drawable.exo_icon_pause : R.drawable.exo_icon_play,
                        "PlayPause",
                        PendingIntent.getBroadcast(this, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE,
                                intent.putExtra("notification_media_code",
                                        KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE),
                                getPendingIntentFlags())))
                .addAction(new NotificationCompat.Action(R.drawable.exo_icon_fastforward, "Next",
                        PendingIntent.getBroadcast(this, KeyEvent.KEYCODE_MEDIA_NEXT,
                                intent.putExtra("notification_media_code",
                                        KeyEvent.KEYCODE_MEDIA_NEXT),
                                getPendingIntentFlags())))
                .setStyle(new MediaStyle().setShowActionsInCompactView(0, 1, 2)).setContentTitle(getTitle()).setContentText(getSubtitle())
                .setColor(ColorUtils.getColor(this, R.color.app_color)).setColorized(true)
                .setLargeIcon(getArtwork())
                .setContentIntent(PendingIntent.getActivity(
                        this,
                        0,
                        createContentIntent(),
                        getPendingIntentFlags())
                )
                .setSound(null);
        // Must run after the builder is assigned, since startForegroundNotification does nothing
        // while it is null.
        startForegroundNotification();
    }

    private void startForegroundNotification() {
        if (notificationBuilder != null) {
            final Notification notification = notificationBuilder.build();
            // Marks the notification ongoing so the user cannot swipe it away while the service
            // runs.
            notification.flags = Notification.FLAG_ONGOING_EVENT;
            startForeground(notificationId, notification);
        }
    }

    /**
     * The session is held in a field until onDestroy. The base class keeps its token for clients.
     */
    private void initMediaSession() {
        // The media-button PendingIntent wraps the content intent; because this runs from
        // onCreate, before setListener can be called, that intent is the empty one.
        mediaSession = new MediaSessionCompat(getApplicationContext(),
                "MediaPlayerService",
                null,
                PendingIntent.getActivity(this, 0, createContentIntent(),
                        getPendingIntentFlags()));
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS
                | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        // Declares to controllers which transport actions this session supports.
        PlaybackStateCompat state = new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE).build();

        mediaSession.setPlaybackState(state);
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent intent) {
                // Forward hardware media key presses to the player
                if (intent.hasExtra(Intent.EXTRA_KEY_EVENT)) {
                    // Only the key-down half is forwarded, so one press and release reaches
                    // handleKeyCode once; calling super afterwards still lets the default handling
                    // run.
                    final KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        MediaButtonEvents.getInstance().handleKeyCode(event.getKeyCode());
                    }
                }
                return super.onMediaButtonEvent(intent);
            }
        });
        // Media buttons reach only an active session.
        mediaSession.setActive(true);

        // Publishing the token lets connecting controllers find this session.
        setSessionToken(mediaSession.getSessionToken());
    }

    /**
     * The listener supplies the player activity intent; without a listener an empty Intent with no
     * component is returned.
     */
    private Intent createContentIntent() {
        if (listener != null) {
            Intent i = listener.createActivityIntent();
            // Bring back the existing player screen instead of stacking a new one
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            i.setAction("action.reopen.from.notification");
            return i;
        } else {
            return new Intent();
        }
    }

    /**
     * Decodes the artwork bytes of the stored intent on every notification rebuild. No intent, no
     * image or undecodable bytes all give null, and the notification then has no large icon.
     */
    private Bitmap getArtwork() {
        Bitmap artwork = null;
        if (serviceIntent != null) {
            if (serviceIntent.getImage() != null) {
                final byte[] data = serviceIntent.getImage();
                artwork = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
        }
        return artwork;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initMediaSession();
        showNotification(false);
    }

    /**
     * Logs and forwards only intents that carry an action. START_STICKY asks the system to
     * recreate the service after it is killed, and such a restart can deliver a null intent, which
     * the first check skips.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (intent.getAction() != null) {
                Timber.tag(getClass().getName())
                        .d(intent.getAction());
                handleIntent(new MediaPlayerServiceIntent(intent, getBaseContext()));
            }
        }
        return START_STICKY;
    }

    /**
     * Returning null refuses every media browser connection, and onLoadChildren below sends
     * nothing.
     */
    @Nullable
    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid,
                         @Nullable Bundle rootHints) {
        return null;
    }

    @Override
    public void onLoadChildren(@NonNull String parentId,
                               @NonNull MediaBrowserServiceCompat.Result<List<MediaBrowserCompat.MediaItem>> result) {

    }

    /**
     * Binding hands out the LocalBinder, so bound clients get the service object itself.
     */
    @Override
    public IBinder onBind(final Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(final Intent intent) {
        Timber.tag(getClass().getName())
                .d("onUnbind %s", intent.getAction());
        return super.onUnbind(intent);
    }

    /**
     * Deactivates the session before releasing it, and drops the reference so no later call
     * reaches a released session.
     */
    @Override
    public void onDestroy() {
        Timber.tag(getClass().getName())
                .d("onDestroy MediaPlayerService");
        if (mediaSession != null) {
            mediaSession.setActive(false);
            mediaSession.release();
            mediaSession = null;
        }
    }

    /**
     * Stores the intent first so its title, chapter and image feed any notification built
     * afterwards, even when no listener is set and the action is otherwise ignored. The notify
     * action starts playback on the listener. Information and pause both repost the notification
     * in its paused form, and play reposts it unpaused. Actions are compared ignoring case, and
     * unknown ones only update the stored intent.
     */
    public void handleIntent(final MediaPlayerServiceIntent intent) {
        serviceIntent = intent;
        if (listener != null) {
            if (MediaPlayerServiceIntent.PLAYER_NOTIFY_SERVICE_ACTION.equalsIgnoreCase(
                    serviceIntent.getAction())) {
                listener.play(serviceIntent);
            } else if (MediaPlayerServiceIntent.PLAYER_INFORMATION_ACTION.equalsIgnoreCase(
                    serviceIntent.getAction())) {
                showNotification(true);
            } else if (MediaPlayerServiceIntent.PLAYER_PAUSE_ACTION.equalsIgnoreCase(
                    serviceIntent.getAction())) {
                showNotification(true);
            } else if (MediaPlayerServiceIntent.PLAYER_PLAY_ACTION.equalsIgnoreCase(
                    serviceIntent.getAction())) {
                showNotification(false);
            }
        }
    }

    // Android 12+ requires pending intents to state their mutability
    private int getPendingIntentFlags() {
        // FLAG_UPDATE_CURRENT refreshes the extras of a matching existing PendingIntent instead of
        // keeping the old ones.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT :
                PendingIntent.FLAG_UPDATE_CURRENT;
    }

    private boolean isAudio() {
        // True when there is no listener or the listener reports playing; the result chooses
        // between the audio and video small icons.
        return listener == null || listener.isPlaying();
    }

    private String getTitle() {
        return serviceIntent != null ? serviceIntent.getTitle() : "";
    }

    private String getSubtitle() {
        // Falls back to the title only when no intent is stored, which then also yields an empty
        // string; a stored intent without a chapter gives an empty subtitle.
        return serviceIntent != null ? serviceIntent.getChapter() : getTitle();
    }

    /**
     * Until this is called, handleIntent acts on no action and the content intent is empty. A
     * notification built earlier keeps that empty content intent until the next rebuild.
     */
    public void setListener(PlayerController2 listener) {
        this.listener = listener;
    }
}
