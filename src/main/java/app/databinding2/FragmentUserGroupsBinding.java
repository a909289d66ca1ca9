/*
 * Finds the groups screen's toolbar include, tab strip and pager through the data binding
 * library's id map, and holds them alongside the view model. It binds nothing: the setter only
 * stores the model, and the generated rebinding steps are empty, so no view is changed here after
 * construction.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.usergroups.viewmodels.UserGroupsViewModel;

/** Binding of fragment_user_groups: the toolbar, the tabs and the pages of the groups screen. */
public class FragmentUserGroupsBinding extends ViewDataBinding {
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slots 1 to 3 are read by
   * the private constructor, and the array size of 4 passed to mapBindings must stay above the
   * largest slot.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.toolbar_include, 1);
    sViewsWithIds.put(R.id.group_tabs, 2);
    sViewsWithIds.put(R.id.view_pager, 3);
  }

  public final ToggleItemView toolbarInclude;
  public final TabLayout groupTabs;
  public final ViewPager2 viewPager;
  protected UserGroupsViewModel mViewModel;

  public FragmentUserGroupsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private FragmentUserGroupsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields: no observable is watched, which is why onFieldChange always answers
    // false.
    super(bindingComponent, root, 0);
    // The include's root view is wrapped by ToggleItemView.bind rather than cast.
    toolbarInclude = ToggleItemView.bind((View) bindings[1]);
    groupTabs = (TabLayout) bindings[2];
    viewPager = (ViewPager2) bindings[3];
    // Stores this binding in the root's tag, so DataBindingUtil.getBinding on the root returns it.
    setRootTag(root);
  }

  public static FragmentUserGroupsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Builds the binding directly from the inflated view rather than through DataBindingUtil.
    return new FragmentUserGroupsBinding(null, inflater.inflate(R.layout.fragment_user_groups, root, attachToRoot));
  }

  public UserGroupsViewModel getViewModel() {
    return mViewModel;
  }

  /** The groups reach the pages through the fragment, so the view model is only kept. */
  public void setViewModel(UserGroupsViewModel viewModel) {
    mViewModel = viewModel;
  }

  /**
   * With nothing observed or bound, there are no dirty flags to set, check or execute.
   */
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
