/*
 * Finds the add-reminder form's ten views and passes them to SettingsAddReminderBinding.
 * setViewModel only stores the view model: it sets no dirty bit and requests no rebind, and
 * executeBindings does not read it, so this class never pushes values into the views. The dirty
 * flags start with every bit set, the constructor's invalidateAll sets them to 1, and the first
 * bind clears them. The large-screen binding reuses this class unchanged.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;
import velvitro.reader.settings.view.widget.DayOfWeekWidget;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel;

/** Binding of fragment_settings_add_reminder. It has no binding expressions: it only finds its views. */
public class FragmentSettingsAddReminderBinding extends SettingsAddReminderBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar_layout, 1);
    sViewsWithIds.put(R.id.save_button, 2);
    sViewsWithIds.put(R.id.cancel_button, 3);
    sViewsWithIds.put(R.id.days_of_week, 4);
    sViewsWithIds.put(R.id.reminder_name, 5);
    sViewsWithIds.put(R.id.title_text, 6);
    sViewsWithIds.put(R.id.label, 7);
    sViewsWithIds.put(R.id.time_label, 8);
    sViewsWithIds.put(R.id.hour_label, 9);
    sViewsWithIds.put(R.id.time_picker, 10);
  }
  /**
   * All 64 bits set as a start value; invalidateAll in the constructor narrows it to 1.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public FragmentSettingsAddReminderBinding(DataBindingComponent bindingComponent, View root) {
    // 11 slots: 0 plus the ten ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
  }

  private FragmentSettingsAddReminderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order follows the superclass constructor: slot 1 is wrapped by ToggleItemView.bind,
    // slots 2 to 10 are cast to their view types.
    super(bindingComponent, root, 0, ToggleItemView.bind((View) bindings[1]), (ButtonView) bindings[2],
        (ButtonView) bindings[3], (DayOfWeekWidget) bindings[4], (AppCompatEditText) bindings[5],
        (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8],
        (AppCompatTextView) bindings[9], (TimePicker) bindings[10]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setViewModel(SettingsAddReminderViewModel viewModel) {
    // Stores the reference only; the views stay as they are until the caller updates them.
    this.viewModel = viewModel;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no change can arrive here.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
