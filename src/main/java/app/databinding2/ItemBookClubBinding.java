/*
 * Shows one book club section by watching two LiveData values of ItemBookClubViewModel: the title
 * and the record list. onFieldChange sets a dirty bit for each source, setViewModel adds a bit for
 * a new model, and invalidateAll sets a full-rebind bit. executeBindings takes and clears the bits
 * under the lock, then refreshes and re-registers only the sources whose bits are set.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.util.List;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.ItemBookClubViewModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;

/** Binds item_book_club, one section of the book club: its title and its records. */
public class ItemBookClubBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(R.id.records, 2);
  }

  public final View root;
  public final TextView title;
  public final RecyclerRecordsView records;
  protected ItemBookClubViewModel mViewModel;

  public ItemBookClubBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private ItemBookClubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two local fields: slot 0 holds the title LiveData and slot 1 the records LiveData, matching
    // the updateLiveDataRegistration calls below.
    super(bindingComponent, root, 2);
    this.root = (View) bindings[0];
    this.title = (TextView) bindings[1];
    this.records = (RecyclerRecordsView) bindings[2];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setViewModel(ItemBookClubViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes (fieldId 0) of slots 0 and 1 are accepted; returning false tells
    // the base class that no rebind is needed.
    if (fieldId != 0 || localFieldId > 1) return false;
    synchronized (this) {
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ItemBookClubViewModel vm = mViewModel;
    // 0xd is 0x1, 0x4 and 0x8: a title change, a new view model or invalidateAll. For example, a
    // records change sets only 0x2, which misses this mask but hits 0xe below.
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<String> text = vm != null ? vm.getTitle() : null;
      updateLiveDataRegistration(0, text);
      TextViewBindingAdapter.setText(title, text != null ? text.getValue() : null);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<List<RecordAdapterModel>> items = vm != null ? vm.getRecords() : null;
      updateLiveDataRegistration(1, items);
      List<RecordAdapterModel> list = items != null ? items.getValue() : null;
      // A null list leaves the previous records on screen instead of clearing them.
      if (list != null) records.setRecordItems(list);
    }
  }

  /**
   * This all-ones start is replaced by 0x8 when the constructor calls invalidateAll, since field
   * initializers run right after the super call.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
