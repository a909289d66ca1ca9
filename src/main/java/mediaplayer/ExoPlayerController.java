/*
 * Builds and drives an ExoPlayer instance for media requested through a MediaPlayerServiceIntent.
 * play() releases any existing player and creates a fresh one with fixed buffering and 30-second
 * seek steps. It then builds a media source whose data source depends on the request: a
 * size-limited caching source for the OCS case, an HTTP source for network URLs, or a file source
 * otherwise. The player lives in one ExoPlayerWrapper field that release() nulls, and player,
 * media and event callbacks go to the BaseFragment listener.
 */
package mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import subscription.BaseFragment;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.EventLogger;

import java.io.File;

import mediacache.CachingDataSourceFactory;

import player.MediaEventListener;
import player.PlayerEventListener;

import velvitro.reader.media.view.ExoPlayerActivity;
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;

import playback.PlaybackLimit;

import app.player.media.ExoPlayerWrapper;

import timber.log.Timber;

import app.utils.AppUtils;

public class ExoPlayerController implements PlayerController2 {
    private final Context context;
    private final BaseFragment listener;
    /**
     * Null until initPlayer runs and again after release(); getPlayer and isPlaying check for null
     * before using it.
     */
    private ExoPlayerWrapper playerHolder;

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes, computed in int before the cast and well inside int
     * range; passed to CachingDataSourceFactory with maxFileBytes.
     */
    private final long maxCacheBytes = (long) (100 * 1024 * 1024);
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes, passed as the last CachingDataSourceFactory argument.
     */
    private final long maxFileBytes = (long) (5 * 1024 * 1024);

    public ExoPlayerController(Context context, BaseFragment listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null for a null or empty uri. isOcs is tested before the URL check, so an OCS
     * request for an http uri still goes through the caching source.
     */
    private MediaSource createMediaSource(boolean isOcs, Uri uri, long length) {
        if (uri != null && uri.toString().length() > 0) {
            "buildMediaSource ".concat(uri.toString());

            // Constant-bitrate seeking lets the extractor seek in streams that carry no seek
            // index; only the OCS branch uses this factory.
            DefaultExtractorsFactory drmSessionManager = new DefaultExtractorsFactory().setConstantBitrateSeekingEnabled(true);

            if (isOcs) {
                // The limit gets length minus one, e.g. a length of 1000 becomes 999, and it holds
                // the current playerHolder, so initPlayer must have run first, as play() ensures.
                PlaybackLimit playbackLimit = new PlaybackLimit(length - 1, playerHolder);
                CachingDataSourceFactory cachingDataSourceFactory = new CachingDataSourceFactory(
                        context,
                        playbackLimit,
                        new DefaultDataSourceFactory(context, "user-agent-reader").createDataSource(),
                        maxCacheBytes,
                        maxFileBytes
                );

                ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(cachingDataSourceFactory, drmSessionManager)
                        .createMediaSource(MediaItem.fromUri(uri));

                // Duration is left unset
                mediaSource.onSourceInfoRefreshed(-9223372036854775807L, true, true);

                return mediaSource;
            } else if (AppUtils.isNetworkUrl(uri.toString())) {
                return new ProgressiveMediaSource.Factory(
                        new DefaultHttpDataSource.Factory().setUserAgent("user-agent-reader")
                ).createMediaSource(MediaItem.fromUri(uri));

            } else {
                // Any other uri is read as a local file.
                return new ProgressiveMediaSource.Factory(
                        new FileDataSource.Factory()
                ).createMediaSource(MediaItem.fromUri(uri));
            }
        }
        // play() never reaches this, since it only parses non-empty uri strings.
        return null;
    }

    private void initPlayer() {
        // release() always nulls the field, so the check below always passes and each call builds
        // a new player.
        release();
        if (playerHolder == null) {
            DefaultTrackSelector cache;
            {
                DefaultTrackSelector.Parameters param = new DefaultTrackSelector.ParametersBuilder(context).build();

                AdaptiveTrackSelection.Factory builder = new AdaptiveTrackSelection.Factory();
                // Values are in milliseconds: minimum and maximum buffer both 1,280,000 (about 21
                // minutes), and 1,024 buffered before playback starts and again after a rebuffer.
                DefaultLoadControl configuration = new DefaultLoadControl.Builder()
                        .setBufferDurationsMs(
                                1280000,
                                1280000,
                                1024,
                                1024
                        )
                        .build();

                // Mode 0 is EXTENSION_RENDERER_MODE_OFF, so only the built-in renderers are used.
                DefaultRenderersFactory defaultBandwidthMeter = new DefaultRenderersFactory(context).setExtensionRendererMode(0);

                cache = new DefaultTrackSelector(context, builder);
                cache.setParameters(param);

                SimpleExoPlayer player = new SimpleExoPlayer.Builder(context, defaultBandwidthMeter)
                        .setLoadControl(configuration)
                        .setTrackSelector(cache)
                        .setSeekForwardIncrementMs(30000)
                        .setSeekBackIncrementMs(30000)
                        .build();

                playerHolder = new ExoPlayerWrapper(player, listener);
                // Playback begins as soon as the player is prepared and ready, with no separate
                // play call.
                playerHolder.setPlayWhenReady(true);
            }

            // EventLogger logs player events and uses the track selector to describe tracks.
            playerHolder.getPlayer().addAnalyticsListener(new EventLogger(cache));
            playerHolder.getPlayer().addListener(new PlayerEventListener(listener));

            // The fragment is notified only after both listeners are attached.
            listener.onPlayerCreated();
        }
    }

    /**
     * Ignores a null or empty uri. The player is rebuilt before the source is made because the OCS
     * PlaybackLimit takes the new playerHolder.
     */
    @Override
    public void play(MediaPlayerServiceIntent intent) {
        if (intent.getUri() != null && !intent.getUri().isEmpty()) {
            initPlayer();
            MediaSource mediaSource = createMediaSource(intent.isOcs(), Uri.parse(intent.getUri()), intent.getLength());

            // new Handler() binds to the calling thread's Looper, so play must run on a thread
            // that has one.
            mediaSource.addEventListener(new Handler(), new MediaEventListener(listener));

            // Both reset flags true start the new source from its beginning with no leftover
            // player state.
            playerHolder.getPlayer().prepare(mediaSource, true, true);
        }
    }

    /**
     * Works with no player present: it logs, skips the release and leaves the field null.
     */
    @Override
    public void release() {
        Timber.tag(getClass().getName()).d("releasePlayer");
        if (playerHolder != null) {
            playerHolder.getPlayer().release();
        }
        playerHolder = null;
    }

    public void clearCache() {
        try {
            // Deletes the media folder under the app cache directory; any exception is only
            // printed, so callers never see a failure.
            AppUtils.deleteRecursive(new File(context.getCacheDir(), "media"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Player getPlayer() {
        return playerHolder != null ? playerHolder.getPlayer() : null;
    }

    @Override
    public boolean isPlaying() {
        // Counts as playing whenever a media item is loaded, even while paused, since it does not
        // check the playback state.
        return playerHolder != null && playerHolder.getPlayer().getCurrentMediaItem() != null;
    }

    @Override
    public Intent createActivityIntent() {
        return new Intent(context, ExoPlayerActivity.class);
    }

    public ExoPlayerWrapper getPlayerHolder() {
        return playerHolder;
    }
}
