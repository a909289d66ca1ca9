package network;

import android.content.Context;

import org.koin.java.KoinJavaComponent;

import utils.NetworkUtils;

/** Whether the device has a connected network now. */
public final class Connectivity {

    private Connectivity() {
    }

    public static boolean isOnline() {
        return NetworkUtils.isNetworkAvailable(KoinJavaComponent.get(Context.class));
    }
}
