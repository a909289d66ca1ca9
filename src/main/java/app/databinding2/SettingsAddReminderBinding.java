/*
 * Declares the abstract binding for the add-reminder settings screen. It keeps the toolbar, the
 * save and cancel buttons, the day-of-week picker, the name field, the text labels and the time
 * picker, and is driven by a SettingsAddReminderViewModel. The three-argument inflate builds the
 * concrete binding directly, while the deprecated overload goes through the data binding runtime.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.settings.view.widget.DayOfWeekWidget;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel;

public abstract class SettingsAddReminderBinding extends ViewDataBinding {
  public final ToggleItemView toolbar;
  public final ButtonView saveButton;
  public final ButtonView cancelButton;
  public final DayOfWeekWidget daysOfWeek;
  public final AppCompatEditText reminderName;
  public final AppCompatTextView titleText;
  public final AppCompatTextView label;
  public final AppCompatTextView timeLabel;
  public final AppCompatTextView hourLabel;
  public final TimePicker timePicker;

  protected SettingsAddReminderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleItemView toolbar, ButtonView saveButton, ButtonView cancelButton,
      DayOfWeekWidget daysOfWeek, AppCompatEditText reminderName, AppCompatTextView titleText,
      AppCompatTextView label, AppCompatTextView timeLabel, AppCompatTextView hourLabel,
      TimePicker timePicker) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.daysOfWeek = daysOfWeek;
    this.reminderName = reminderName;
    this.titleText = titleText;
    this.label = label;
    this.timeLabel = timeLabel;
    this.hourLabel = hourLabel;
    this.timePicker = timePicker;
  }

  /**
   * Returns whatever the concrete setter stored, or null before any model is set.
   */
  public SettingsAddReminderViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(SettingsAddReminderViewModel viewModel);

  public static SettingsAddReminderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Built here, not through the app's mapper (DataBinderMapperImpl).
    View view = inflater.inflate(es.velvitro.paulchartres.R.layout.fragment_settings_add_reminder, root, false);
    // The view is added by hand only when asked and when a parent exists; a null root with
    // attachToRoot true returns a detached view.
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    // No binding component is passed, so any component-supplied adapters are not used for this
    // instance.
    return new FragmentSettingsAddReminderBinding(null, view);
  }

  @Deprecated
  public static SettingsAddReminderBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // The runtime handles attaching to root and builds the binding with the given component.
    return ViewDataBinding.<SettingsAddReminderBinding>inflateInternal(inflater, es.velvitro.paulchartres.R.layout.fragment_settings_add_reminder, root, attachToRoot, bindingComponent);
  }

  protected SettingsAddReminderViewModel viewModel;
}
