package velvitro.reader.record.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import y3.c_2;

/**
 * Binds recyclePhysical from the fragment view by R.id.recyclePhysical. This fragment has no click
 * bindings.
 */
public class PhysicalDescendantFragment_ViewBinding implements Unbinder {

    private PhysicalDescendantFragment target;

    public PhysicalDescendantFragment_ViewBinding(PhysicalDescendantFragment target, View source) {
        this.target = target;
        target.recyclePhysical = c_2.e(source, R.id.recyclePhysical, "field 'recyclePhysical'", RecyclerView.class);
    }
}
