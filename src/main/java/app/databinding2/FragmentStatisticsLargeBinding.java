package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The tablet's statistics screen (layout-large fragment_statistics); it binds no values. */
public class FragmentStatisticsLargeBinding extends FragmentStatisticsTabletBinding {
    public FragmentStatisticsLargeBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        root.setTag(null);
    }
}
