/*
 * Abstract binding for the settings screen. It keeps the settings rows, the version label, the
 * side container and the two toolbar includes, plus a SettingsViewModel slot the concrete binding
 * fills. inflate inflates fragment_settings unattached and attaches it to root itself only when
 * attachToRoot is true and a root is given. It then wraps the view in FragmentSettingsBinding with
 * no binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.databinding2.ToggleItemView;
import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.ItemRowWithIcon;
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel;

/**
 * Holds the views of fragment_settings: the rows of the settings list, the version text and the
 * pane that shows a setting beside the list on tablets. The toolbar include is the one of the
 * layout variant in use; the other is null.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
    @Nullable
    public final ToggleItemView includeToolbar;
    @Nullable
    public final ToggleItemView includeToolbarTablet;
    public final TextView infoVersion;
    public final ItemRowWithIcon itemRecommendation;
    public final ItemRowWithIcon itemRowAccessibility;
    public final ItemRowWithIcon itemRowBookshelves;
    public final ItemRowWithIcon itemRowHold;
    public final ItemRowWithIcon itemRowLanguage;
    public final FrameLayout settingContainer;

    /**
     * Null until a concrete binding stores one; getViewModel returns it as is.
     */
    protected SettingsViewModel viewModel;

    protected SettingsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ToggleItemView includeToolbar, ToggleItemView includeToolbarTablet, TextView infoVersion, ItemRowWithIcon itemRecommendation, ItemRowWithIcon itemRowAccessibility, ItemRowWithIcon itemRowBookshelves, ItemRowWithIcon itemRowHold, ItemRowWithIcon itemRowLanguage, FrameLayout settingContainer) {
        // _localFieldCount is handed up unchanged; the concrete binding decides how many
        // observables it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.includeToolbar = includeToolbar;
        this.includeToolbarTablet = includeToolbarTablet;
        this.infoVersion = infoVersion;
        this.itemRecommendation = itemRecommendation;
        this.itemRowAccessibility = itemRowAccessibility;
        this.itemRowBookshelves = itemRowBookshelves;
        this.itemRowHold = itemRowHold;
        this.itemRowLanguage = itemRowLanguage;
        this.settingContainer = settingContainer;
    }

    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @Nullable
    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_settings, root, false);
        // With a null root, attachToRoot true does nothing rather than fail.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new app.databinding2.FragmentSettingsBinding(null, view);
    }
}
