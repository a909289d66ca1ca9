/*
 * Binds one inbox row to a NotificationItemBinder. setBinder or invalidateAll marks the binding
 * dirty and requests a rebind. executeBindings then copies the binder's current LiveData values
 * into the subject, date, unread marker, selection mark and the root's content description. No
 * LiveData is registered: the local field count is 0 and onFieldChange refuses every change. Later
 * changes to the binder's values therefore show only after setBinder or invalidateAll runs again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemBinder;
import velvitro.reader_kotlin.ui.notification.views.CheckMarkView;

/**
 * Binding of item_notification, a row of the inbox: the binder's subject, date, unread marker,
 * selection mark and the row's spoken description.
 */
public class ItemNotificationBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.selection_view, 1);
    sViewsWithIds.put(R.id.unread_view, 2);
    sViewsWithIds.put(R.id.subject_text, 3);
    sViewsWithIds.put(R.id.date_text, 4);
  }
  public final CheckMarkView selectionView;
  public final View unreadView;
  public final TextView subjectText;
  public final TextView dateText;
  private NotificationItemBinder mBinder;
  /**
   * Starts with every bit set, so a rebind counts as pending even before the constructor's
   * invalidateAll narrows it to bit 0.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;

  public ItemNotificationBinding(DataBindingComponent bindingComponent, View root) {
    // Five slots: the root in slot 0 and the four ids above in slots 1 to 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.selectionView = (CheckMarkView) bindings[1];
    this.unreadView = (View) bindings[2];
    this.subjectText = (TextView) bindings[3];
    this.dateText = (TextView) bindings[4];
    // Stores this binding on the root so it can be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  public static ItemNotificationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Built here, not through the app's mapper (DataBinderMapperImpl).
    View view = inflater.inflate(R.layout.item_notification, root, false);
    // The layout is inflated unattached and added by hand so that view is always the row itself.
    // Inflating with attach true would return the parent instead, and the binding would be built
    // over the wrong view.
    if (attachToRoot && root != null) {
      root.addView(view);
    }
    return new ItemNotificationBinding(null, view);
  }

  public void setBinder(NotificationItemBinder binder) {
    this.mBinder = binder;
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
      // Flags are cleared before the binder is read. A setBinder call that lands during binding
      // marks the binding dirty again instead of being lost.
      mDirtyFlags = 0;
    }
    NotificationItemBinder binder = mBinder;
    if (binder == null) {
      // With no binder, every view keeps what it last showed.
      return;
    }
    subjectText.setText(binder.getSubjectText().getValue());
    dateText.setText(binder.getDateText().getValue());
    Integer unread = binder.getUnreadVisibility().getValue();
    // A null visibility hides the marker (GONE) rather than leaving it as it was.
    unreadView.setVisibility(unread != null ? unread : View.GONE);
    Integer selection = binder.getSelectionVisibility().getValue();
    selectionView.setVisibility(selection != null ? selection : View.GONE);
    Integer description = binder.getAccessibilityText().getValue();
    // The description value is a string resource id. With resource text "Unread" and subject
    // "Renewal", the root reads "Unread. Renewal". The subject was set just above, so the new
    // subject is used. A null id clears the description.
    getRoot().setContentDescription(description == null ? null
        : getRoot().getContext().getString(description) + ". " + subjectText.getText());
  }
}
