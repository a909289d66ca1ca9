package velvitro.reader.nubePlayer.view.intent;

import androidx.appcompat.app.AppCompatActivity;

import velvitro.reader.media.view.intent.ExoPlayerIntent;

/** Plays an audiobook, found by its ISBN, in the media player. */
public class NubeReaderIntent {
    private final AppCompatActivity activity;
    private final String isbn;

    public NubeReaderIntent(AppCompatActivity activity, String isbn) {
        this.activity = activity;
        this.isbn = isbn;
    }

    public void start() {
        new ExoPlayerIntent(activity, isbn, false, 0).openPlayer();
    }
}
