/*
 * Builds the launch intent for ExoPlayerActivity with the record id, OCS flag and media length as
 * extras, then opens it from the given activity for a result with a slide-in transition.
 */
package velvitro.reader.media.view.intent;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import es.velvitro.paulchartres.R;

import launcher.PlayerLaunchHelper;

import velvitro.reader.media.view.ExoPlayerActivity;

public class ExoPlayerIntent extends Intent {

    private final AppCompatActivity activity;

    public ExoPlayerIntent(final AppCompatActivity activity, final String recordId, final boolean isOcs,
                           final long length) {
        super(activity, ExoPlayerActivity.class);
        this.activity = activity;
        putExtra("record_id", recordId);
        putExtra("is_ocs", isOcs);
        putExtra("length_media", length);
    }

    public void openPlayer() {
        PlayerLaunchHelper.onBeforeOpen();
        // The activity's onActivityResult later receives this result under request code 13.
        activity.startActivityForResult(this, 13);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
