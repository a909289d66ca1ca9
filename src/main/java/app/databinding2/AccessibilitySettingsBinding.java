/*
 * Holds the typed view references of the accessibility settings layout as final fields. A concrete
 * binding locates the views and passes them in once through the protected constructor. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with fragment_settings_accessibility,
 * and the shorter one supplies DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

public abstract class AccessibilitySettingsBinding extends ViewDataBinding {
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final ToggleItemView firstToggleItem;
    public final AppCompatTextView titleText;
    public final View view2;

    /**
     * The three leading arguments go straight to ViewDataBinding; each view argument is stored
     * unchanged in the field of matching role.
     */
    protected AccessibilitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, SwitchCompat firstSwitch2, SwitchCompat secondSwitch, ToggleItemView firstToggleItem, AppCompatTextView titleText2, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSwitch = firstSwitch2;
        this.secondSwitch = secondSwitch;
        this.firstToggleItem = firstToggleItem;
        this.titleText = titleText2;
        this.view2 = view;
    }

    public static AccessibilitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated hierarchy is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AccessibilitySettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The cast holds only if the binding generated for this layout extends this class;
        // otherwise it throws ClassCastException.
        return (AccessibilitySettingsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_settings_accessibility, root, attachToRoot, component);
    }
}
