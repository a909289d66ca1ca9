/*
 * Binds the book club screen to a BookClubViewModel and drives its two included layouts. The
 * constructor maps seven views by index, registers the included bindings as children and marks
 * everything dirty. Each change sets a bit in mDirtyFlags under a lock: setting the view model, a
 * change to its visibilityEmptyElements LiveData, an included binding reporting a change, or a
 * full invalidate. executeBindings then takes and clears those bits, observes the LiveData again,
 * applies visibility to the sleeping layout and runs both included bindings. The bits follow the
 * mapping at the end of the class.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public class BookClubBinding extends BookClubBaseBinding  {

  /**
   * Tells mapBindings that the root, at index 0, holds the book club include at slot 2 and the
   * sleeping include at slot 3.
   */
  private static final IncludedLayouts sIncludes;

  /**
   * Maps view ids to their slots in the bindings array, so slots 1, 4, 5 and 6 receive the app
   * bar, background, button and loading view.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(
        7);
    sIncludes.setIncludes(0,
        new String[] {"view_book_club", "view_sleeping_binding"},
        new int[] {2, 3},
        new int[] {es.velvitro.paulchartres.R.layout.view_book_club, es.velvitro.paulchartres.R.layout.view_sleeping_binding});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.appBarLayoutLarge, 1);
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.go_to_learning_experiences_background, 4);
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.go_to_learning_experiences, 5);
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.loading_view, 6);
  }

  public BookClubBinding(DataBindingComponent bindingComponent, View root) {
    // Seven is the size of the bindings array, so slots 0 to 6 are all that the private
    // constructor may index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BookClubBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three is the number of observed slots: 0 for the visibility LiveData, 1 for bookClubView and
    // 2 for sleepingView, matching the cases in onFieldChange.
    super(bindingComponent, root, 3
        , null, (bindings[1]) != null ? ToggleItemView.bind((android.view.View) bindings[1]) : null, (app.databinding2.BookClubViewBinding) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatButton) bindings[5]
        , (android.view.View) bindings[4], null, (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[6]
        , (app.databinding2.SleepingBinding) bindings[3]);
    // Registers the include as a child of this binding, so that its rebind requests are routed
    // through this binding.
    setContainedBinding(this.bookClubView);
    this.rootLayout.setTag(null);
    setContainedBinding(this.sleepingView);
    // Stores this binding on the root view so it can be looked up from that view later.
    setRootTag(root);
    // Leaves only flag 0x10 set, so the first executeBindings takes the full-refresh branch.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces every pending bit with the full-refresh bit, which each mask in executeBindings
        // includes.
        mDirtyFlags = 0x10L;
    }
    bookClubView.invalidateAll();
    sleepingView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Own bits are checked first; the included bindings are asked only when this binding has
        // nothing pending.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (bookClubView.hasPendingBindings()) {
        return true;
    }
    if (sleepingView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(BookClubViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Flag 3 (0x8) falls inside mask 0x19, so the next pass reads the new model's LiveData.
        mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Both includes get the same owner, so their LiveData observers follow the same lifecycle as
    // this binding's.
    bookClubView.setLifecycleOwner(lifecycleOwner);
    sleepingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the observed slot; any unknown slot returns false and marks nothing dirty.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelVisibility((LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeIncludedBookClub((BookClubViewBinding) object, fieldId);
      case 2 :
        return onChangeIncludedSleeping((SleepingBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelVisibility(LiveData<java.lang.Integer> ViewModelVisibility, int fieldId) {
    // fieldId 0 stands for a change to the whole observed object; any other property id is ignored
    // and false is returned.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedBookClub(BookClubViewBinding IncludedBookClub, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeIncludedSleeping(SleepingBinding IncludedSleeping, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are copied and cleared in one locked step, so a change that arrives during
      // binding sets fresh bits and schedules another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer viewModelVisibilityEmptyElementsGetVa = null;
    BookClubViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityEmptyElements = null;

    // 0x19 is 0x10, 0x8 and 0x1 together. For example, after setViewModel leaves 0x8 set, 0x8 &
    // 0x19 is non-zero, so this block runs.
    if ((dirtyFlags & 0x19L) != 0) {
      if (viewModel != null) {
        // read viewModel.visibilityEmptyElements
        viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
      }
      // Moves the slot 0 observer to the current LiveData; when there is no view model the null
      // clears the slot, so the old LiveData stops marking this binding dirty.
      updateLiveDataRegistration(0, viewModelVisibilityEmptyElements);


      if (viewModelVisibilityEmptyElements != null) {
        // read viewModel.visibilityEmptyElements.getValue()
        viewModelVisibilityEmptyElementsGetVa = viewModelVisibilityEmptyElements.getValue();
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // Receives the LiveData itself, which stays null when there is no view model.
      adapters.BindingAdapters.setVisibility(this.sleepingView.getRoot(), viewModelVisibilityEmptyElements);
    }
    // The included bindings run after this binding's own work, each one only if it has pending
    // changes.
    executeBindingsOn(bookClubView);
    executeBindingsOn(sleepingView);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): viewModel.visibilityEmptyElements
    flag 1 (0x2L): bookClubView
    flag 2 (0x4L): sleepingView
    flag 3 (0x8L): viewModel
    flag 4 (0x10L): null
    flag mapping end*/
}
