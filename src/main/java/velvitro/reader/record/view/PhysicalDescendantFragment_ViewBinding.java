/*
 * Connects a PhysicalDescendantFragment to its view. The constructor looks up the required
 * RecyclerView by id and assigns recyclePhysical, throwing if it is missing or of another type.
 * unbind then clears that field and the target; it can run only once.
 */
package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import butterknife.internal.Utils;

public class PhysicalDescendantFragment_ViewBinding implements Unbinder {

    private PhysicalDescendantFragment target;

    public PhysicalDescendantFragment_ViewBinding(PhysicalDescendantFragment target, View source) {
        this.target = target;
        target.recyclePhysical = Utils.findRequiredViewAsType(source, R.id.recyclePhysical, "field 'recyclePhysical'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PhysicalDescendantFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclePhysical = null;
    }
}
