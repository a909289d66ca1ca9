/*
 * Finds the lists screen's toolbar include, tab strip and pager through the data binding library's
 * id map and hands them to the UserListsBinding constructor. The view model is only stored and no
 * observable is watched, so every rebinding step is empty and this class never changes a view
 * after construction.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import databinding.UserListsBinding;
import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel;

/** The binding of fragment_user_lists: the view model holds no value that the views show. */
public class FragmentUserListsBinding extends UserListsBinding {
  /**
   * Slots 1 to 3 of the array that mapBindings fills, read in this order by the private
   * constructor; the size of 4 must stay above the largest slot.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.main_toolbar, 1);
    sViewsWithIds.put(R.id.tab_layout, 2);
    sViewsWithIds.put(R.id.pager, 3);
  }

  public FragmentUserListsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentUserListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, matching an onFieldChange that never reports a change.
    super(bindingComponent, root, 0, ToggleItemView.bind((View) bindings[1]),
        (TabLayout) bindings[2], (ViewPager2) bindings[3]);
    // Stores this binding in the root's tag, so DataBindingUtil.getBinding on the root returns it.
    setRootTag(root);
  }

  @Override
  public void setViewModel(UserListsViewModel viewModel) {
    // Stores the model without requesting a rebind, because executeBindings writes nothing.
    mViewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
