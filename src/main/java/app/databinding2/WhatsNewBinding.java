/*
 * Abstract base for the what's-new screen binding. It stores three views plus a view model field
 * that subclasses fill through the abstract setViewModel and that callers read back. The static
 * inflate inflates the layout, attaches it itself when asked, and returns a
 * FragmentWhatsNewBinding with a null binding component over the new view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel;

/**
 * Holds the views of fragment_whats_new: the logo, the list of novelties and the close button.
 */
public abstract class WhatsNewBinding extends ViewDataBinding {
    public final Button closeButton;
    public final ImageView logo;
    public final LinearLayout noveltiesContainer;

    /**
     * Stays null until assigned, and getViewModel returns it unchanged, so callers must handle
     * null.
     */
    protected WhatsNewViewModel viewModel;

    protected WhatsNewBinding(Object _bindingComponent, View _root, int _localFieldCount, Button closeButton, ImageView logo, LinearLayout noveltiesContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.logo = logo;
        this.noveltiesContainer = noveltiesContainer;
    }

    public abstract void setViewModel(@Nullable WhatsNewViewModel viewModel);

    @Nullable
    public WhatsNewViewModel getViewModel() {
        return viewModel;
    }

    public static WhatsNewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Built here, not through the app's mapper (DataBinderMapperImpl).
        View view = inflater.inflate(R.layout.fragment_whats_new, root, false);
        // Inflating with attachToRoot false still lets root supply layout params. The view is then
        // added by hand, and when root is null it is never attached even if attachToRoot is true.
        if (attachToRoot && root != null) {
            root.addView(view);
        }
        return new FragmentWhatsNewBinding(null, view);
    }
}
