package player;

import java.util.ArrayList;
import java.util.List;

import subscription.BaseFragment;

import z6.o_2;
import z6.s_2;
import z6.z_2;

public class MediaEventListener implements z_2 {
    private final BaseFragment listener;
    private final List<o_2> formats = new ArrayList<>();

    public MediaEventListener(BaseFragment listener) {
        this.listener = listener;
    }

    @Override
    public void m(int windowIndex, s_2.b_2 mediaPeriodId, o_2 mediaLoadData) {
        "onDownstreamFormatChanged ".concat(mediaLoadData.toString());

        // Each format is appended, but the fragment is always given the field of the first entry.
        // Later formats do not change what it receives.
        formats.add(mediaLoadData);
        listener.onFormatChanged(formats.get(0).b);
    }
}
