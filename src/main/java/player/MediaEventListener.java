/*
 * Listens to ExoPlayer media source events, records each downstream format change in a list, and
 * passes a track format to the BaseFragment.
 */
package player;

import java.util.ArrayList;
import java.util.List;

import subscription.BaseFragment;

import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

public class MediaEventListener implements MediaSourceEventListener {
    private final BaseFragment listener;
    /**
     * Every event adds to this list, and no shown code removes entries from it.
     */
    private final List<MediaLoadData> formats = new ArrayList<>();

    public MediaEventListener(BaseFragment listener) {
        this.listener = listener;
    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, MediaLoadData mediaLoadData) {
        "onDownstreamFormatChanged ".concat(mediaLoadData.toString());

        formats.add(mediaLoadData);
        // The fragment always gets the first recorded format, not the one that just arrived.
        listener.onFormatChanged(formats.get(0).trackFormat);
    }
}
