/*
 * Binds a DorroTroViewModel to the followed-lists layout. The constructor maps seven views that
 * have ids (two of them are include bindings), shows the authors empty-state action button, and
 * invalidates. Dirty bits record why a rebind is due: 0x1 for the authors count LiveData, 0x2 for
 * the view model, 0x4 for invalidate all. executeBindings reads and clears the bits under the
 * binding's monitor. On 0x2 or 0x4 it resets the adapters and the title click; on any bit it
 * re-observes the count and switches between the authors list and its empty state.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.lists.viewmodels.DorroTroViewModel;

/**
 * Binding of fragment_followed_user_lists, the "following" page of the lists hub: the followed
 * authors (with their count and empty state) and the followed lists.
 */
public class FragmentDorroTroBinding extends ViewDataBinding {
  /**
   * Slot 0 is the root, so seven ids take slots 1 to 7 and mapBindings is asked for 8.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.vg_container, 1);
    sViewsWithIds.put(R.id.rv_elements, 2);
    sViewsWithIds.put(R.id.rv_authors, 3);
    sViewsWithIds.put(R.id.txt_authors_qty, 4);
    sViewsWithIds.put(R.id.layout_empty_state, 5);
    sViewsWithIds.put(R.id.layout_empty_state_authors, 6);
    sViewsWithIds.put(R.id.txt_authors_title, 7);
  }

  public final LinearLayout vgContainer;
  public final RecyclerView rvElements;
  public final RecyclerView rvAuthors;
  public final TextView txtAuthorsQty;
  public final ListsEmptyState layoutEmptyState;
  public final ListsEmptyState layoutEmptyStateAuthors;
  public final TextView txtAuthorsTitle;
  protected DorroTroViewModel mVm;

  public FragmentDorroTroBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentDorroTroBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observable local field, slot 0, which holds the authors count LiveData.
    super(bindingComponent, root, 1);
    vgContainer = (LinearLayout) bindings[1];
    rvElements = (RecyclerView) bindings[2];
    rvAuthors = (RecyclerView) bindings[3];
    txtAuthorsQty = (TextView) bindings[4];
    layoutEmptyState = ListsEmptyState.bind((View) bindings[5]);
    layoutEmptyStateAuthors = ListsEmptyState.bind((View) bindings[6]);
    txtAuthorsTitle = (TextView) bindings[7];
    // Shown once at construction; nothing later in this class changes it.
    layoutEmptyStateAuthors.btnAction.setVisibility(View.VISIBLE);
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentDorroTroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDorroTroBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes no binding component on this path.
    return new FragmentDorroTroBinding(null, inflater.inflate(R.layout.fragment_followed_user_lists, root, attachToRoot));
  }

  public DorroTroViewModel getVm() {
    return mVm;
  }

  public void setVm(DorroTroViewModel vm) {
    mVm = vm;
    synchronized (this) {
      // Sets bit 0x2 alone. executeBindings tests it through both the 0x6 and 0x7 masks.
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces all bits with 0x4, which both masks in executeBindings match.
      mDirtyFlags = 0x4L;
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
    // Only field id 0 on local field 0 counts, which is the id a whole-value change reports. A new
    // count sets bit 0x1, and every other id returns false.
    if (localFieldId == 0 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and then clearing under the lock lets changes during this pass set fresh bits for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DorroTroViewModel vm = mVm;
    // 0x6 matches a new view model (0x2) or invalidate all (0x4). A count change alone (0x1) skips
    // resetting the adapters and the click listener.
    if ((dirtyFlags & 0x6L) != 0) {
      rvElements.setAdapter(vm != null ? vm.getListsAdapter() : null);
      rvAuthors.setAdapter(vm != null ? vm.getAuthorsAdapter() : null);
      // With no view model the listener is removed, so tapping the title does nothing.
      txtAuthorsTitle.setOnClickListener(vm != null ? v -> vm.openAuthors() : null);
    }
    // 0x7 covers every bit, so the count check runs on any rebind. For example, bits 0x1 from a
    // count change alone still reach it.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Integer> authors = vm != null ? vm.getAuthorsElements() : null;
      // Passing null when there is no view model drops the observer on the previous count
      // LiveData.
      updateLiveDataRegistration(0, authors);
      Integer count = authors != null ? authors.getValue() : null;
      // A missing value counts as none. Null or 0 shows the empty state; for example, a count of 3
      // shows the authors list.
      boolean none = count == null || count == 0;
      rvAuthors.setVisibility(none ? View.GONE : View.VISIBLE);
      layoutEmptyStateAuthors.root.setVisibility(none ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces them with 0x4.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
