/*
 * Abstract binding for the lists hub. It exposes the toolbar include, the TabLayout and the
 * ViewPager2 pager, plus a UserListsViewModel slot that the concrete binding's setViewModel fills.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.databinding2.FragmentUserListsBinding;
import app.databinding2.ToggleItemView;
import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel;

/** Views of fragment_user_lists, the tabs of the lists hub; FragmentUserListsBinding binds them. */
public abstract class UserListsBinding extends ViewDataBinding {
  public final ToggleItemView mainToolbar;
  public final TabLayout tabLayout;
  public final ViewPager2 pager;
  /**
   * Starts null; getViewModel returns it unchanged and carries no null annotation.
   */
  protected UserListsViewModel mViewModel;

  protected UserListsBinding(Object bindingComponent, View root, int localFieldCount,
      ToggleItemView mainToolbar, TabLayout tabLayout, ViewPager2 pager) {
    super(bindingComponent, root, localFieldCount);
    this.mainToolbar = mainToolbar;
    this.tabLayout = tabLayout;
    this.pager = pager;
  }

  public abstract void setViewModel(UserListsViewModel viewModel);

  public UserListsViewModel getViewModel() {
    return mViewModel;
  }

  public static UserListsBinding inflate(LayoutInflater inflater) {
    // No parent and no binding component: the view comes back detached, without parent layout
    // params, for the caller to add.
    return new FragmentUserListsBinding(null, inflater.inflate(R.layout.fragment_user_lists, null, false));
  }
}
