package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Holds the views of fragment_notification: the list and the empty view (included layouts) and
 * the loading view; on tablets also the pane of the open notification, the separator beside it
 * and the blocker laid over it in selection mode (null on phones).
 */
public abstract class NotificationListBaseBinding extends ViewDataBinding {
  public final View contentBlocker;
  public final NotTouchableLoadingView loadingView;
  public final View notificationContentContainer;
  public final NotificationsEmptyBinding notificationEmpty;
  public final NotificationListViewBinding notificationListContainer;
  public final View separator;

  protected NotificationListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentBlocker, NotTouchableLoadingView loadingView, View notificationContentContainer,
      NotificationsEmptyBinding notificationEmpty, NotificationListViewBinding notificationListContainer,
      View separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentBlocker = contentBlocker;
    this.loadingView = loadingView;
    this.notificationContentContainer = notificationContentContainer;
    this.notificationEmpty = notificationEmpty;
    this.notificationListContainer = notificationListContainer;
    this.separator = separator;
  }

  public static NotificationListBaseBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    NotificationListBaseBinding binding = ViewDataBinding.<NotificationListBaseBinding>inflateInternal(
        inflater, R.layout.fragment_notification, root, false, DataBindingUtil.getDefaultComponent());
    if (binding == null) {
      // When the app's mapper (DataBinderMapperImpl) gives no binding for the layout, the sw600dp
      // binding, which binds the included layouts by id, takes either layout.
      binding = new FragmentNotificationSw600Binding(null, inflater.inflate(R.layout.fragment_notification, root, false));
    }
    if (attachToRoot && root != null) {
      root.addView(binding.getRoot());
    }
    return binding;
  }
}
