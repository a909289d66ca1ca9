/*
 * Maps the filter dialog's three pairs of check box and status view, for waiting, bought and
 * refused, by id and passes them to SuggestFilterBinding. With nothing to bind, every override is
 * inert. invalidateAll requests no rebind, hasPendingBindings returns false, and executeBindings
 * does nothing, so the views keep whatever state other code gives them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.suggest.filter.SuggestStatusView;
import es.velvitro.paulchartres.R;

/** The binding the mapper builds for dialog_filter_suggest_purchase; the layout binds no values. */
public class DialogFilterSuggestPurchaseBinding extends SuggestFilterBinding {
  /**
   * Seven slots: the root at 0, then each check box followed by its status view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.waiting_check_box, 1);
    sViewsWithIds.put(R.id.waiting_status, 2);
    sViewsWithIds.put(R.id.bought_check_box, 3);
    sViewsWithIds.put(R.id.bought_status, 4);
    sViewsWithIds.put(R.id.refused_check_box, 5);
    sViewsWithIds.put(R.id.refused_status, 6);
  }

  public DialogFilterSuggestPurchaseBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  /**
   * Slot 0 is the root, whose binding tag is cleared once mapping is done.
   */
  private DialogFilterSuggestPurchaseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CheckBox) bindings[1], (SuggestStatusView) bindings[2],
        (CheckBox) bindings[3], (SuggestStatusView) bindings[4], (CheckBox) bindings[5],
        (SuggestStatusView) bindings[6]);
    ((View) bindings[0]).setTag(null);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Always false, because no flag exists here to track.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
