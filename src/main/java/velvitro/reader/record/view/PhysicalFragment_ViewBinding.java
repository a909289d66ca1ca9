/*
 * Assigns the physicalFragment field from the view with id physicalFragment, failing if it is
 * missing or is not a PhysicalFrameView. unbind nulls the field and the stored target; calling it
 * a second time throws IllegalStateException.
 */
package velvitro.reader.record.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.paulchartres.R;

import velvitro.reader.record.view.widget.PhysicalFrameView;

public class PhysicalFragment_ViewBinding implements Unbinder {

    private PhysicalFragment target;

    public PhysicalFragment_ViewBinding(PhysicalFragment target, View source) {
        this.target = target;
        target.physicalFragment = Utils.findRequiredViewAsType(source, R.id.physicalFragment, "field 'physicalFragment'", PhysicalFrameView.class);
    }

    @Override
    public void unbind() {
        PhysicalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.physicalFragment = null;
    }
}
