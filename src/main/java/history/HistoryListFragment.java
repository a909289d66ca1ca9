/*
 * Hosts HistoryFragment as a child fragment inside a FrameLayout built in code, whose view id is
 * generated once and kept when the screen is recreated. onCreateView picks the id,
 * onSaveInstanceState stores it, and onViewCreated adds the child only on a fresh start. On
 * recreation the child fragment manager restores the child by itself, into the container with the
 * same id.
 */
package history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import velvitro.reader_kotlin.ui.history.views.HistoryFragment;

/** Shows the user's reading history inside the secondary pane of the results screen. */
public class HistoryListFragment extends Fragment {

    private static final String KEY_FRAME_ID = "history_frame_id";

    /**
     * NO_ID means no id has been chosen yet; the field outlives a rebuilt view of the same
     * fragment instance, so the id is reused then.
     */
    private int frameId = View.NO_ID;

    public static HistoryListFragment newInstance() {
        return new HistoryListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        // Restores the saved id, so a restored child fragment finds a container with the id it was
        // first added to.
        if (frameId == View.NO_ID && savedInstanceState != null) {
            frameId = savedInstanceState.getInt(KEY_FRAME_ID, View.NO_ID);
        }
        if (frameId == View.NO_ID) {
            frameId = View.generateViewId();
        }
        frame.setId(frameId);
        return frame;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FRAME_ID, frameId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), new HistoryFragment()).commit();
        }
    }
}
