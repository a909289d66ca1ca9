/*
 * Rebuilds the list of news from the view model's novelties LiveData, which is watched as local
 * field 0. Setting the view model, invalidating, or a change in the novelties marks a dirty bit
 * and requests a rebind. executeBindings then ignores which bit was set and redoes everything: it
 * re-registers the LiveData, empties the container, inflates a fresh row for each novelty and
 * wires the close button again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import java.util.List;

import es.velvitro.paulchartres.R;
import novelty.Novelties;
import velvitro.reader_kotlin.ui.whatsnew.viewmodels.WhatsNewViewModel;

/**
 * Binding of fragment_whats_new: one item_novelty row per novelty of the view model, and the
 * close button calls its onClose. Dirty bits: 1 the watched novelties, 2 the view model.
 */
public class FragmentWhatsNewBinding extends WhatsNewBinding {
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close_button, 1);
        sViewsWithIds.put(R.id.logo, 2);
        sViewsWithIds.put(R.id.novelties_container, 3);
    }

    public FragmentWhatsNewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentWhatsNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the novelties LiveData registered in executeBindings.
        super(bindingComponent, root, 1, (Button) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3]);
        // All bits set at first, then replaced at once by invalidateAll's 2, so the first pass is
        // still requested.
        this.dirtyFlags = -1;
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(WhatsNewViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing; nothing is lost, because executeBindings never reads
            // which bits are set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change in local field 0 counts, whatever its field id; no other field is watched.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        // Cleared before the work, so a change that arrives during the rebuild leaves a new bit
        // and another rebind.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        WhatsNewViewModel model = this.viewModel;
        LiveData<List<Novelties.Novelty>> novelties = model != null ? model.getNovelties() : null;
        // Replaces the watched LiveData with the model's current one, or stops watching when there
        // is no model, so later novelty lists come back through onFieldChange.
        updateLiveDataRegistration(0, novelties);
        List<Novelties.Novelty> items = novelties != null ? novelties.getValue() : null;
        // Emptied first so rows never pile up: a list going from three novelties to two leaves
        // exactly two rows, and a null list leaves none.
        noveltiesContainer.removeAllViews();
        if (items != null) {
            LayoutInflater inflater = LayoutInflater.from(noveltiesContainer.getContext());
            for (Novelties.Novelty item : items) {
                // Inflated against the container for its layout params but not attached, then
                // added once its texts are set.
                View row = inflater.inflate(R.layout.item_novelty, noveltiesContainer, false);
                ((TextView) row.findViewById(R.id.novelty_title)).setText(item.getTitle());
                ((TextView) row.findViewById(R.id.novelty_description)).setText(item.getDescription());
                noveltiesContainer.addView(row);
            }
        }
        // Without a view model the listener is cleared, so a click on the button calls nothing.
        closeButton.setOnClickListener(model != null ? v -> model.onClose() : null);
    }
}
