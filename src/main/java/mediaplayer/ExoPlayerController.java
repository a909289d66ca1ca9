package mediaplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;

import subscription.BaseFragment;

import com.google.android.exoplayer2.k1_2;
import com.google.android.exoplayer2.p1_2;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.c_2;
import com.google.android.exoplayer2.upstream.d_2;
import com.google.android.exoplayer2.x0_2;

import g6.i_2;

import java.io.File;

import l7.m_2;

import mediacache.CachingDataSourceFactory;

import player.MediaEventListener;
import player.PlayerEventListener;

import velvitro.reader.media.view.ExoPlayerActivity;
import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;

import playback.PlaybackLimit;

import app.player.media.ExoPlayerWrapper;

import timber.log.Timber;

import app.utils.AppUtils;

import z6.f0_2;
import z6.s_2;

/**
 * Owns at most one player wrapper at a time; starting playback always tears down the previous
 * player before building a new one.
 */
public class ExoPlayerController implements PlayerController2 {
    private final Context context;
    private final BaseFragment listener;
    private ExoPlayerWrapper playerHolder;

    /**
     * 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB) for the whole cache. The product fits in an
     * int before the cast.
     */
    private final long maxCacheBytes = (long) (100 * 1024 * 1024);
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes (5 MiB) per cached file.
     */
    private final long maxFileBytes = (long) (5 * 1024 * 1024);

    public ExoPlayerController(Context context, BaseFragment listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns null for a null or empty URI. Otherwise it picks one of three sources: the caching
     * source when isOcs is set, an HTTP source for network URLs, or a local file source.
     */
    private s_2 createMediaSource(boolean isOcs, Uri uri, long length) {
        if (uri != null && uri.toString().length() > 0) {
            "buildMediaSource ".concat(uri.toString());

            i_2 drmSessionManager = new i_2().h(true);

            if (isOcs) {
                // The limit is one less than the given length, so a length of 1000 yields 999. It
                // captures the current playerHolder, so initPlayer must run before this.
                PlaybackLimit playbackLimit = new PlaybackLimit(length - 1, playerHolder);
                CachingDataSourceFactory cachingDataSourceFactory = new CachingDataSourceFactory(
                        context,
                        playbackLimit,
                        new c_2(context, "user-agent-reader").createDataSource(),
                        maxCacheBytes,
                        maxFileBytes
                );

                f0_2 mediaSource = new f0_2.b_2(cachingDataSourceFactory, drmSessionManager)
                        .b(x0_2.d(uri));

                // Duration is left unset
                mediaSource.g(-9223372036854775807L, true, true);

                return mediaSource;
            } else if (AppUtils.isNetworkUrl(uri.toString())) {
                return new f0_2.b_2(
                        new d_2.b_2().b("user-agent-reader")
                ).b(x0_2.d(uri));

            } else {
                return new f0_2.b_2(
                        new FileDataSource.b_2()
                ).b(x0_2.d(uri));
            }
        }
        return null;
    }

    /**
     * release() always leaves playerHolder null, so the block below always runs and always builds
     * a fresh player.
     */
    private void initPlayer() {
        release();
        if (playerHolder == null) {
            m_2 cache;
            {
                m_2.d_2 param = new m_2.e_2(context).A();

                l7.a_2.b_2 builder = new l7.a_2.b_2();
                a6.c_2 configuration = new a6.c_2.a_2()
                        .c(
                                1280000,
                                1280000,
                                1024,
                                1024
                        )
                        .b();

                a6.d_2 defaultBandwidthMeter = new a6.d_2(context).j(0);

                cache = new m_2(context, builder);
                cache.Z(param);

                p1_2 player = new p1_2.a_2(context, defaultBandwidthMeter)
                        .b(configuration)
                        .e(cache)
                        .d(30000)
                        .c(30000)
                        .a();

                playerHolder = new ExoPlayerWrapper(player, listener);
                playerHolder.setPlayWhenReady(true);
            }

            // Listeners are attached only after the wrapper exists, and onPlayerCreated runs last,
            // so the callback sees a fully wired player.
            playerHolder.getPlayer().l0(new p7.l_2(cache));
            playerHolder.getPlayer().z(new PlayerEventListener(listener));

            listener.onPlayerCreated();
        }
    }

    @Override
    public void play(MediaPlayerServiceIntent intent) {
        // A null or empty URI does nothing, and any current player keeps running.
        if (intent.getUri() != null && !intent.getUri().isEmpty()) {
            // Must come before createMediaSource, because PlaybackLimit takes the new
            // playerHolder.
            initPlayer();
            s_2 mediaSource = createMediaSource(intent.isOcs(), Uri.parse(intent.getUri()), intent.getLength());

            mediaSource.f(new Handler(), new MediaEventListener(listener));

            playerHolder.getPlayer().p0(mediaSource, true, true);
        }
    }

    @Override
    public void release() {
        Timber.tag(getClass().getName()).d("releasePlayer");
        if (playerHolder != null) {
            playerHolder.getPlayer().q0();
        }
        playerHolder = null;
    }

    /**
     * Deletes the "media" folder under the app cache directory; any exception is printed and
     * otherwise ignored.
     */
    public void clearCache() {
        try {
            AppUtils.deleteRecursive(new File(context.getCacheDir(), "media"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when no player has been created or after release.
     */
    public k1_2 getPlayer() {
        return playerHolder != null ? playerHolder.getPlayer() : null;
    }

    @Override
    public boolean isPlaying() {
        // Always false when no player exists.
        return playerHolder != null && playerHolder.getPlayer().n0() != null;
    }

    @Override
    public Intent createActivityIntent() {
        return new Intent(context, ExoPlayerActivity.class);
    }

    public ExoPlayerWrapper getPlayerHolder() {
        return playerHolder;
    }
}
