package velvitro.reader.utils.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import events.MediaButtonEvents;

/** Turns a tap on a button of the player notification into the media key that button stands for. */
public class MediaNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("notification_media_action".equals(intent.getAction()) && intent.hasExtra("notification_media_code")) {
            MediaButtonEvents.getInstance().handleKeyCode(intent.getIntExtra("notification_media_code", 0));
        }
    }
}
