/*
 * Binds one reminder settings row to a ReminderItemState. setState or invalidateAll marks the
 * binding dirty and requests a rebind. executeBindings then copies the state's current title,
 * subtitle and enabled flag into the views. No LiveData is registered: the local field count is 0
 * and onFieldChange refuses every change. Later changes to the state's values show only after
 * setState or invalidateAll runs again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderItemState;

/** Binding of layout_settings_reminder_row: the state's title, time and switch. */
public class LayoutSettingsReminderRowBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.subtitle_text, 2);
    sViewsWithIds.put(R.id.enabled_switch, 3);
  }
  public final TextView titleText;
  public final TextView subtitleText;
  public final SwitchCompat enabledSwitch;
  private ReminderItemState mState;
  /**
   * Starts with every bit set, so a rebind counts as pending before the constructor's
   * invalidateAll narrows it to bit 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public LayoutSettingsReminderRowBinding(DataBindingComponent bindingComponent, View root) {
    // Four slots: the root in slot 0 and the three ids above in slots 1 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LayoutSettingsReminderRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.titleText = (TextView) bindings[1];
    this.subtitleText = (TextView) bindings[2];
    this.enabledSwitch = (SwitchCompat) bindings[3];
    // Stores this binding on the root so it can be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  public static LayoutSettingsReminderRowBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Built here, not through the app's mapper (DataBinderMapperImpl).
    View view = inflater.inflate(R.layout.layout_settings_reminder_row, root, false);
    // Inflating unattached and adding the view by hand keeps view as the row itself. Inflating
    // with attach true would return the parent instead.
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new LayoutSettingsReminderRowBinding(null, view);
  }

  public void setState(ReminderItemState state) {
    this.mState = state;
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0 is used. Any non-zero value means a rebind is pending.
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Flags are cleared before the state is read. A setState call during binding marks the
      // binding dirty again instead of being lost.
      mDirtyFlags = 0;
    }
    ReminderItemState state = mState;
    if (state == null) {
      // With no state, the views keep what they last showed.
      return;
    }
    titleText.setText(state.getTitle().getValue());
    subtitleText.setText(state.getSubtitle().getValue());
    Boolean enabled = state.getEnabled().getValue();
    // A null flag leaves the switch unchecked.
    enabledSwitch.setChecked(enabled != null && enabled);
  }
}
