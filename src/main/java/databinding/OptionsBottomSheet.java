/*
 * Abstract binding for the language settings screen. It exposes the languages RecyclerView and a
 * LanguageViewModel slot that the concrete binding fills through setViewModel. inflate builds that
 * concrete ActivitySettingsLanguageBinding directly, with no binding component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel;

/**
 * Holds the views of activity_settings_language: the list of languages.
 */
public abstract class OptionsBottomSheet extends ViewDataBinding {
    public final RecyclerView recyclerView;

    /**
     * Null until a concrete binding stores one; getViewModel only reads it.
     */
    protected LanguageViewModel viewModel;

    protected OptionsBottomSheet(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable LanguageViewModel viewModel);

    @Nullable
    public LanguageViewModel getViewModel() {
        return viewModel;
    }

    /**
     * No parent is given, so the returned view is detached and carries no parent layout params.
     */
    public static OptionsBottomSheet inflate(LayoutInflater inflater) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        return new app.databinding2.ActivitySettingsLanguageBinding(null, inflater.inflate(R.layout.activity_settings_language, null, false));
    }
}
