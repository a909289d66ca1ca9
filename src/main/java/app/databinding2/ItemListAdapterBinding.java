/*
 * Finds the title view and the four image views of a list row by id and hands them to the abstract
 * holder. The layout declares no variables and nothing is observed, so every binding step is
 * empty. The adapter writes all content straight into the public view fields.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.ThumbnailImageView;

/** Finds the views of item_list_adapter; the adapter sets them itself. */
public class ItemListAdapterBinding extends ItemListBinding {
  /**
   * Maps each view id to its slot in the array mapBindings returns. Slot 0 is kept for the
   * layout's root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.thumbnail, 2);
    sViewsWithIds.put(R.id.cover1, 3);
    sViewsWithIds.put(R.id.cover2, 4);
    sViewsWithIds.put(R.id.cover3, 5);
  }

  public ItemListAdapterBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots: the root in slot 0 and the five ids above in slots 1 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private ItemListAdapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[1], (ThumbnailImageView) bindings[2],
        (ThumbnailImageView) bindings[3], (ThumbnailImageView) bindings[4], (ThumbnailImageView) bindings[5]);
    ((View) bindings[0]).setTag(null);
    // Clearing the root's layout tag and then storing this binding on the root lets the binding be
    // looked up from the view later.
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // There is never pending work, so executePendingBindings has nothing to do.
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
