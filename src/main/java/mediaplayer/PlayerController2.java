/*
 * Contract for a media player back end: start playback from a service intent, report whether it is
 * playing, give the intent for its screen and release resources.
 */
package mediaplayer;

import android.content.Intent;

import velvitro.reader.media.view.service.intent.MediaPlayerServiceIntent;

public interface PlayerController2 {

    void play(MediaPlayerServiceIntent intent);

    boolean isPlaying();

    Intent createActivityIntent();

    void release();
}
