/*
 * Finds the book club views through a table from view ids to slots, wraps two of them in nested
 * bindings and passes all of them to BookClubBaseBinding. Three dirty bits drive executeBindings:
 * 0x1 when the visibility LiveData changes, 0x2 when a view model is set and 0x4 from
 * invalidateAll; any of them re-reads visibilityEmptyElements for the empty-state root, and the
 * section binding runs on every pass.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

/**
 * Binds the default fragment_book_club: the sections (view_book_club) and the empty state
 * (view_sleeping_binding), whose visibility follows the view model's visibilityEmptyElements.
 */
public class FragmentBookClubBinding extends BookClubBaseBinding {
  /**
   * Maps each view id to its slot in the array from mapBindings; slot 0 is the root, which the
   * constructor passes on as the root layout.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.book_club_toolbar, 1);
    sViewsWithIds.put(R.id.book_club_view, 2);
    sViewsWithIds.put(R.id.sleeping_view, 3);
    sViewsWithIds.put(R.id.go_to_learning_experiences_background, 4);
    sViewsWithIds.put(R.id.go_to_learning_experiences, 5);
    sViewsWithIds.put(R.id.loading_view, 6);
    sViewsWithIds.put(R.id.gradient, 7);
  }

  public FragmentBookClubBinding(DataBindingComponent bindingComponent, View root) {
    // 8 slots: the root plus the seven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private FragmentBookClubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, ToggleItemView.bind((View) bindings[1]), null,
        new ViewBookClubBinding(bindingComponent, (View) bindings[2]), (ConstraintLayout) bindings[0],
        (AppCompatButton) bindings[5], (View) bindings[4], (View) bindings[7], (NotTouchableLoadingView) bindings[6],
        new ViewSleepingBindingLayoutBinding(bindingComponent, (View) bindings[3]));
    setContainedBinding(bookClubView);
    setContainedBinding(sleepingView);
    rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(BookClubViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      // ORs in the view-model bit so bits already set stay.
      mDirtyFlags |= 0x2L;
    }
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    bookClubView.setLifecycleOwner(lifecycleOwner);
    sleepingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces the flags rather than adding to them; 0x4 alone is enough because executeBindings
      // acts on any bit of 0x7.
      mDirtyFlags = 0x4L;
    }
    bookClubView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) return true;
    }
    // Also pending while the section binding has work left.
    return bookClubView.hasPendingBindings();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 holds the visibility LiveData, whose changes arrive with fieldId 0.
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
      // Taken and cleared under the lock so flags set during the pass wait for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BookClubViewModel viewModel = mViewModel;
    // Example: a LiveData change sets only 0x1, and 0x1 & 0x7 is nonzero, so visibility is
    // re-read.
    if ((dirtyFlags & 0x7L) != 0) {
      LiveData<Integer> visibility = viewModel != null ? viewModel.getVisibilityEmptyElements() : null;
      // Without a view model the slot is registered with null, dropping any earlier observer.
      updateLiveDataRegistration(0, visibility);
      adapters.BindingAdapters.setVisibility(sleepingView.getRoot(), visibility);
    }
    executeBindingsOn(bookClubView);
  }

  /**
   * All bits set so the binding counts as pending before any invalidateAll.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
