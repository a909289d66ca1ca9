package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel;

/**
 * Holds the views of fragment_settings_reminder: the toolbar, the list of reminders (the view
 * model's adapter), the message shown when there are none and the add button.
 */
public abstract class ReminderBinding extends ViewDataBinding {
  public final View addButton;
  public final ViewNoReminderBinding emptyView;
  public final RecyclerView recyclerView;
  public final ToggleItemView toolbarLayout;

  protected ReminderViewModel mVm;

  protected ReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View addButton, ViewNoReminderBinding emptyView, RecyclerView recyclerView,
      ToggleItemView toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.emptyView = emptyView;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
  }

  public ReminderViewModel getVm() {
    return mVm;
  }

  public abstract void setVm(ReminderViewModel vm);

  public static ReminderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Built here, not through the app's mapper (DataBinderMapperImpl).
    View view = inflater.inflate(R.layout.fragment_settings_reminder, root, false);
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new FragmentSettingsReminderBinding(null, view);
  }
}
