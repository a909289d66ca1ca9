/*
 * Shows a followed author's name from ItemFollowedAuthorViewModel. It registers the name LiveData
 * as local field 0, so each emission marks the binding dirty and a rebind writes the new text. The
 * checkbox is only exposed, and nothing here sets it.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

/** Binds item_followed_author_result: the author's name. */
public class ItemFollowedAuthorResultBinding extends ItemAuthorBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.checkbox, 1);
    sViewsWithIds.put(R.id.name, 2);
  }
  /**
   * The bits are 0x1 for a name change, 0x2 for a new view model and 0x4 for a full rebind; the
   * constructor's invalidateAll replaces the all-ones start with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemFollowedAuthorResultBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemFollowedAuthorResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (AppCompatCheckBox) bindings[1], (TextView) bindings[2]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(ItemFollowedAuthorViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) { mDirtyFlags |= 0x2L; }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { mDirtyFlags = 0x4L; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return mDirtyFlags != 0; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes of the name LiveData are taken.
    if (localFieldId != 0 || fieldId != 0) return false;
    synchronized (this) { mDirtyFlags |= 0x1L; }
    return true;
  }

  @Override
  protected void executeBindings() {
    // All bits are dropped at once: whatever was dirty, the pass rewrites the name.
    synchronized (this) { mDirtyFlags = 0; }
    // Without a model, the name keeps its last text.
    if (mViewModel == null) return;
    LiveData<String> authorName = mViewModel.getName();
    updateLiveDataRegistration(0, authorName);
    name.setText(authorName.getValue());
  }
}
