/*
 * Binds a history list item whose only bound content is the included dates layout. The constructor
 * maps seven views, with the include in slot 1 and the title, more button, author, status button
 * and "not available" label found by id. It registers the include as a child and marks everything
 * dirty. Because this binding has no expressions of its own, executeBindings only clears its bits
 * and runs the included binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import velvitro.reader.utils.widgets.ButtonView;

public class HistoryItemBinding extends HistoryItemBaseBinding  {

  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new IncludedLayouts(
        7);
    sIncludes.setIncludes(0,
        new String[] {"history_item_dates_layout"},
        new int[] {1},
        new int[] {es.velvitro.paulchartres.R.layout.history_item_dates_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.history_title, 2);
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.more_button, 3);
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.history_author, 4);
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.button_status, 5);
    sViewsWithIds.put(es.velvitro.paulchartres.R.id.label_not_available, 6);
  }
  /**
   * Kept privately because the superclass constructor receives no root-layout argument; its tag is
   * cleared once it has been mapped.
   */
  private final ConstraintLayout rootLayout;

  public HistoryItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private HistoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed slot, number 0, which holds datesLayout. The null arguments are views absent
    // from this layout variant.
    super(bindingComponent, root, 1
        , null, null, (velvitro.reader.utils.widgets.ButtonView) bindings[5]
        , (app.databinding2.HistoryDatesBinding) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        , null, (androidx.appcompat.widget.AppCompatTextView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[3], null);
    // The include's rebind requests are routed through this binding.
    setContainedBinding(this.datesLayout);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the full-refresh bit; 0x1 is set when the dates include reports a change.
        mDirtyFlags = 0x2L;
    }
    datesLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include alone is enough to report pending bindings.
    if (datesLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeIncludedDates((HistoryDatesBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeIncludedDates(HistoryDatesBinding IncludedDates, int fieldId) {
    // Only a whole-object change, with fieldId 0, marks the include dirty.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No bits are read, because no view of this binding depends on them.
      mDirtyFlags = 0;
    }
    executeBindingsOn(datesLayout);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
    flag 0 (0x1L): datesLayout
    flag 1 (0x2L): null
    flag mapping end*/
}
