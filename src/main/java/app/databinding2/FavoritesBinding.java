/*
 * Binds the favorites list screen to a FavoritesViewModel. Four LiveData values drive the views:
 * the item count, the visibility of the empty state, the visibility of the list, and the records.
 * Each LiveData has its own observed slot and dirty bit. Setting the view model or invalidating
 * sets a bit that re-reads all four. executeBindings takes and clears the bits, reads and observes
 * only what each mask selects, and then updates each view whose mask is hit. The button's click
 * listener is attached once, on a full refresh. A click reaches _internalCallbackOnClick, which
 * forwards it to the view model's empty-state request.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.List;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel;

import callback.DrawerClickListener;

public class FavoritesBinding extends FavoritesBaseBinding implements DrawerClickListener.DrawerClickHandler {

  /**
   * The root, at index 0, includes the sleeping layout at slot 5 of the bindings array.
   */
  private static final IncludedLayouts sIncludes;

  /**
   * The app bar, list title and loading view are found by id and placed in slots 4, 6 and 7.
   */
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(
        8);
    sIncludes.setIncludes(0,
        new String[] {"view_sleeping_binding"},
        new int[] {5},
        new int[] {es.velvitro.paulchartres.R.layout.view_sleeping_binding});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.appBarLayout, 4);
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.tvListName, 6);
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.loading_view, 7);
  }
  /**
   * Built once in the constructor and reused, so each rebind attaches the same listener object.
   */
  private final View.OnClickListener mCallback1;

  public FavoritesBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Five observed slots: 0 elements, 1 visibilityEmptyElements, 2 sleepingView, 3
    // visibilityElements, 4 records, matching onFieldChange.
    super(bindingComponent, root, 5
        , (bindings[4]) != null ? ToggleItemView.bind((android.view.View) bindings[4]) : null, (androidx.appcompat.widget.AppCompatButton) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[7]
        , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (app.databinding2.SleepingBinding) bindings[5]);
    // Clears the tags that mapBindings used to find these views, so the tags can be used for other
    // things.
    this.button.setTag(null);
    this.emptyLayout.setTag(null);
    this.recordListView.setTag(null);
    this.countText.setTag(null);
    setContainedBinding(this.sleepingView);
    setRootTag(root);
    // The listener is created with this binding as handler and id 1, before invalidateAll, so it
    // exists when the first pass attaches it.
    mCallback1 = new DrawerClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x40, which every view-update mask below includes, so a full refresh
        // touches every view.
        mDirtyFlags = 0x40L;
    }
    sleepingView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (sleepingView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setViewModel(FavoritesViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x20 appears in each of the masks 0x61, 0x62, 0x68 and 0x70, so a new model makes
        // all four LiveData values get read again.
        mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    sleepingView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each slot maps to a single dirty bit, so a change in one LiveData refreshes only the views
    // that depend on it.
    switch (localFieldId) {
      case 0 :
        return onChangeElementsCount((LiveData<java.lang.Integer>) object, fieldId);
      case 1 :
        return onChangeVisibilityEmptyElements((LiveData<java.lang.Integer>) object, fieldId);
      case 2 :
        return onChangeIncludedSleeping((SleepingBinding) object, fieldId);
      case 3 :
        return onChangeVisibilityElements((LiveData<java.lang.Integer>) object, fieldId);
      case 4 :
        return onChangeRecords((LiveData<List<RecordAdapterModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeElementsCount(LiveData<java.lang.Integer> ElementsCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVisibilityEmptyElements(LiveData<java.lang.Integer> VisibilityEmptyElements, int fieldId) {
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
  private boolean onChangeVisibilityElements(LiveData<java.lang.Integer> VisibilityElements, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeRecords(LiveData<List<RecordAdapterModel>> Records, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and cleared atomically; any change during the pass sets new bits and
      // triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FavoritesViewModel viewModel = mViewModel;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelElements = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityEmptyElements = null;
    List<RecordAdapterModel> viewModelRecordsGetValue = null;
    androidx.lifecycle.LiveData<List<RecordAdapterModel>> viewModelRecords = null;
    java.lang.Integer viewModelVisibilityEmptyElementsGetVa = null;
    androidx.lifecycle.LiveData<java.lang.Integer> viewModelVisibilityElements = null;
    java.lang.Integer viewModelVisibilityElementsGetValue = null;
    java.lang.String countTextResourcesGetQuantityStringViewM = null;
    java.lang.Integer viewModelElements1GetValue1 = null;

    // 0x7b is every bit except 0x4. A change reported only by the sleeping include skips all
    // reads, and the include refreshes itself at the end.
    if ((dirtyFlags & 0x7bL) != 0) {


      // 0x61 covers elements, viewModel and a full refresh.
      if ((dirtyFlags & 0x61L) != 0) {

        if (viewModel != null) {
          // read viewModel.elements
          viewModelElements = viewModel.getElements();
        }
        updateLiveDataRegistration(0, viewModelElements);


        if (viewModelElements != null) {
          // read viewModel.elements.getValue()
          viewModelElements1GetValue1 = viewModelElements.getValue();
        }


        this.countText.getResources().getQuantityString(es.velvitro.paulchartres.R.plurals.LISTS_ITEMS, viewModelElements1GetValue1.intValue(), viewModelElements1GetValue1);
        // The count is used both as the plural quantity and as the format argument. For example, a
        // count of 3 picks the resource's plural form for 3 and puts 3 into the text.
        countTextResourcesGetQuantityStringViewM = this.countText.getResources().getQuantityString(es.velvitro.paulchartres.R.plurals.LISTS_ITEMS, viewModelElements1GetValue1.intValue(), viewModelElements1GetValue1);
      }
      // 0x62 covers visibilityEmptyElements, viewModel and a full refresh.
      if ((dirtyFlags & 0x62L) != 0) {

        if (viewModel != null) {
          // read viewModel.visibilityEmptyElements
          viewModelVisibilityEmptyElements = viewModel.getVisibilityEmptyElements();
        }
        updateLiveDataRegistration(1, viewModelVisibilityEmptyElements);


        if (viewModelVisibilityEmptyElements != null) {
          // read viewModel.visibilityEmptyElements.getValue()
          viewModelVisibilityEmptyElementsGetVa = viewModelVisibilityEmptyElements.getValue();
        }
      }
      // 0x68 covers visibilityElements, viewModel and a full refresh.
      if ((dirtyFlags & 0x68L) != 0) {

        if (viewModel != null) {
          // read viewModel.visibilityElements
          viewModelVisibilityElements = viewModel.getVisibilityElements();
        }
        updateLiveDataRegistration(3, viewModelVisibilityElements);


        if (viewModelVisibilityElements != null) {
          // read viewModel.visibilityElements.getValue()
          viewModelVisibilityElementsGetValue = viewModelVisibilityElements.getValue();
        }
      }
      // 0x70 covers records, viewModel and a full refresh.
      if ((dirtyFlags & 0x70L) != 0) {

        if (viewModel != null) {
          // read viewModel.records
          viewModelRecords = viewModel.getRecords();
        }
        updateLiveDataRegistration(4, viewModelRecords);


        if (viewModelRecords != null) {
          // read viewModel.records.getValue()
          viewModelRecordsGetValue = viewModelRecords.getValue();
        }
      }
    }
    // Only a full refresh attaches the click listener; changing the model or the data leaves it in
    // place.
    if ((dirtyFlags & 0x40L) != 0) {

      this.button.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      // The button and the sleeping layout share the same visibility source, so they appear and
      // disappear together.
      adapters.BindingAdapters.setVisibility(this.button, viewModelVisibilityEmptyElements);
      adapters.BindingAdapters.setVisibility(this.sleepingView.getRoot(), viewModelVisibilityEmptyElements);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      // The adapter receives the LiveData itself, not its current list.
      adapters.BindingAdapters.bindRecords(this.recordListView, viewModelRecords);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      adapters.BindingAdapters.setVisibility(this.recordListView, viewModelVisibilityElements);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      // The text is updated under the same mask that computed it, so a stale value is never
      // applied.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, countTextResourcesGetQuantityStringViewM);
    }
    executeBindingsOn(sleepingView);
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    FavoritesViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    // A click that arrives before a view model is set does nothing.
    if (viewModelJavaLangObjectNull) {




      viewModel.notifyOnEmptyRequest();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): viewModel.elements
    flag 1 (0x2L): viewModel.visibilityEmptyElements
    flag 2 (0x4L): sleepingView
    flag 3 (0x8L): viewModel.visibilityElements
    flag 4 (0x10L): viewModel.records
    flag 5 (0x20L): viewModel
    flag 6 (0x40L): null
    flag mapping end*/
}
