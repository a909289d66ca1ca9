/*
 * Connects the fragment's recycleFascicle field to the recyclePhysical view when ButterKnife
 * binds; findRequiredViewAsType fails if that view is absent or of another type. unbind clears the
 * field and the stored target, so a second unbind throws IllegalStateException.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.paulchartres.R;

public class PhysicalFascicleFragment_ViewBinding implements Unbinder {

    private PhysicalFascicleFragment target;

    public PhysicalFascicleFragment_ViewBinding(PhysicalFascicleFragment target, View source) {
        this.target = target;
        target.recycleFascicle = Utils.findRequiredViewAsType(source, R.id.recyclePhysical, "field 'recycleFascicle'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhysicalFascicleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycleFascicle = null;
    }
}
