package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel;
import velvitro.reader_kotlin.ui.notification.views.CheckMarkView;

/**
 * Holds the views of view_notification_list: the toolbar, the select-all row (hidden out of
 * selection mode) with its check mark and separator, and the list, whose adapter is the view
 * model's.
 */
public abstract class NotificationListViewBinding extends ViewDataBinding {
  public final CheckMarkView notificationListBase;
  public final RecyclerView notificationRecyclerView;
  public final View selectedAll;
  public final View separatorSelectedAll;
  public final ToggleItemView toolbarLayout;

  protected NotificationViewModel mViewModel;

  protected NotificationListViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckMarkView notificationListBase, RecyclerView notificationRecyclerView, View selectedAll,
      View separatorSelectedAll, ToggleItemView toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notificationListBase = notificationListBase;
    this.notificationRecyclerView = notificationRecyclerView;
    this.selectedAll = selectedAll;
    this.separatorSelectedAll = separatorSelectedAll;
    this.toolbarLayout = toolbarLayout;
  }

  public NotificationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(NotificationViewModel viewModel);
}
