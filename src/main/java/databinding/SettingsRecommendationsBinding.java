/*
 * Abstract binding for the recommendations setting. It keeps the switch, its row, the content
 * container and the toolbar include, and has no view model slot. inflate builds
 * FragmentSettingsRecommendationsBinding around an unattached inflation and attaches it to root
 * only when asked and a root exists.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ToggleItemView;
import es.velvitro.paulchartres.R;

/**
 * Holds the views of fragment_settings_recommendations: the recommendations switch, its row and
 * the content shown once the setting is loaded.
 */
public abstract class SettingsRecommendationsBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    public final LinearLayout recommendationsLayout;
    public final SwitchCompat recommendationsSwitch;
    public final ToggleItemView toolbarLayout;

    protected SettingsRecommendationsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, LinearLayout recommendationsLayout, SwitchCompat recommendationsSwitch, ToggleItemView toolbarLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.recommendationsLayout = recommendationsLayout;
        this.recommendationsSwitch = recommendationsSwitch;
        this.toolbarLayout = toolbarLayout;
    }

    public static SettingsRecommendationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_settings_recommendations, root, false);
        // With a null root the view is returned unattached even when attachToRoot is true.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new app.databinding2.FragmentSettingsRecommendationsBinding(null, view);
    }
}
