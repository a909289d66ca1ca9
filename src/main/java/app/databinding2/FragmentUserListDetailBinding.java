/*
 * Keeps one list's detail screen in step with its view model. Four LiveData values (name,
 * description, records and the empty view's visibility) are watched as local fields 0 to 3.
 * Setting the view model or invalidating marks dirty bits and requests a rebind; a change in a
 * watched LiveData reaches onFieldChange, which marks that field's bit. executeBindings then takes
 * and clears the bits under the lock and, for each group whose mask matches, fetches that LiveData
 * from the view model again, re-registers it and writes its current value to the view.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import java.util.List;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel;

/** Binding of fragment_user_list_detail: one list's name, description and records, or its empty view. */
public class FragmentUserListDetailBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.list_name, 2);
    sViewsWithIds.put(R.id.list_description, 3);
    sViewsWithIds.put(R.id.record_list_view, 4);
    sViewsWithIds.put(R.id.empty_view, 5);
    sViewsWithIds.put(R.id.progress_bar, 6);
  }

  /** The empty view (view_lists_empty). */
  public static final class EmptyView {
    public final TextView root;
    public final TextView emptyText;

    EmptyView(TextView root) {
      this.root = root;
      // The layout's root is the text view itself, so both fields point to the same view.
      this.emptyText = root;
    }

    public View getRoot() {
      return root;
    }
  }

  public final ToggleItemView toolbarLayout;
  public final TextView listName;
  public final TextView listDescription;
  public final RecyclerRecordsView recordListView;
  public final EmptyView emptyView;
  public final ProgressBar progressBar;
  protected UserListDetailViewModel mViewModel;

  public FragmentUserListDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private FragmentUserListDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four local fields, one for each LiveData slot passed to updateLiveDataRegistration.
    super(bindingComponent, root, 4);
    toolbarLayout = ToggleItemView.bind((View) bindings[1]);
    listName = (TextView) bindings[2];
    listDescription = (TextView) bindings[3];
    recordListView = (RecyclerRecordsView) bindings[4];
    emptyView = new EmptyView((TextView) bindings[5]);
    progressBar = (ProgressBar) bindings[6];
    setRootTag(root);
    // Replaces the all-ones initial flags with the full-rebind bit, so the first executeBindings
    // fills every view.
    invalidateAll();
  }

  public static FragmentUserListDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return new FragmentUserListDetailBinding(null, inflater.inflate(R.layout.fragment_user_list_detail, root, attachToRoot));
  }

  public UserListDetailViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(UserListDetailViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x10 stands for a new view model; every mask below includes it, so all four values are
      // fetched again from the new model.
      mDirtyFlags |= 0x10L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x20 is the full-rebind bit and is part of every mask; assigning instead of OR-ing
      // loses nothing, since 0x20 alone already selects all four groups.
      mDirtyFlags = 0x20L;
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
    // Only whole-value changes (field id 0) of the four watched slots count; anything else is
    // ignored and requests no rebind.
    if (fieldId != 0 || localFieldId > 3) return false;
    synchronized (this) {
      // Local field n maps to bit 1 << n: name 0x1, description 0x2, records 0x4, visibility 0x8.
      // Example: a new description sets 0x2, and the next executeBindings matches only the 0x32
      // mask, so only the description is rebound.
      mDirtyFlags |= 1L << localFieldId;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // The flags are read and cleared in one locked step, so a change that arrives while binding
      // sets fresh bits for the next pass instead of being lost.
      mDirtyFlags = 0;
    }
    UserListDetailViewModel vm = mViewModel;
    // Each mask is its field's bit plus 0x10 and 0x20: here 0x31 means the name changed, the view
    // model changed, or everything was invalidated.
    if ((dirtyFlags & 0x31L) != 0) {
      LiveData<String> name = vm != null ? vm.getName() : null;
      // Swaps the LiveData watched in slot 0 for the current one, or stops watching when it is
      // null, so later name changes come back through onFieldChange.
      updateLiveDataRegistration(0, name);
      TextViewBindingAdapter.setText(listName, name != null ? name.getValue() : null);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      LiveData<String> description = vm != null ? vm.getDescription() : null;
      updateLiveDataRegistration(1, description);
      TextViewBindingAdapter.setText(listDescription, description != null ? description.getValue() : null);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      LiveData<List<RecordAdapterModel>> records = vm != null ? vm.getRecords() : null;
      updateLiveDataRegistration(2, records);
      List<RecordAdapterModel> items = records != null ? records.getValue() : null;
      // A null list is skipped, leaving whatever records the view already shows.
      if (items != null) recordListView.setRecordItems(items);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      LiveData<Integer> empty = vm != null ? vm.getVisibilityEmpty() : null;
      updateLiveDataRegistration(3, empty);
      Integer visibility = empty != null ? empty.getValue() : null;
      // Without a view model, or until the visibility LiveData has a value, the empty view is
      // hidden.
      emptyView.root.setVisibility(visibility != null ? visibility : View.GONE);
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces this before any binding
   * runs.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
