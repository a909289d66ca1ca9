package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The phone's statistics screen (layout fragment_statistics); it binds no values. */
public class FragmentStatisticsBinding extends FragmentStatisticsTabletBinding {
    public FragmentStatisticsBinding(DataBindingComponent bindingComponent, View root) {
        super(root);
        root.setTag(null);
    }
}
