package callback;

import android.view.View;

/**
 * A click listener that a binding sets on a view: it hands the click to the binding with the
 * number the binding gave it, so that one method of the binding serves all its clickable views.
 */
public final class DrawerClickListener implements View.OnClickListener {

    /** The binding that handles the clicks of its views. */
    public interface DrawerClickHandler {
        void _internalCallbackOnClick(int sourceId, View callbackArg_0);
    }

    private final DrawerClickHandler handler;
    private final int sourceId;

    public DrawerClickListener(DrawerClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }
}
