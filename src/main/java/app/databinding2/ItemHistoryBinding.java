/*
 * Looks up a loan history row's seven views once and exposes them as final fields. The binding
 * observes nothing and writes nothing, so its invalidate, pending and execute hooks are inert, and
 * every value shown comes from code that sets the views directly.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.ButtonView;

/** Views of item_history, one row of the loan history; the adapter writes their values. */
public class ItemHistoryBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.history_title, 1);
    sViewsWithIds.put(R.id.history_author, 2);
    sViewsWithIds.put(R.id.loan_date, 3);
    sViewsWithIds.put(R.id.return_date, 4);
    sViewsWithIds.put(R.id.label_not_available, 5);
    sViewsWithIds.put(R.id.button_status, 6);
    sViewsWithIds.put(R.id.more_button, 7);
  }

  public final AppCompatTextView historyTitle;
  public final AppCompatTextView historyAuthor;
  public final AppCompatTextView loanDate;
  public final AppCompatTextView returnDate;
  public final AppCompatTextView labelNotAvailable;
  public final ButtonView buttonStatus;
  public final AppCompatImageView moreButton;

  public ItemHistoryBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    // Eight slots: the root takes slot 0 and the seven ids take slots 1 to 7, in the order the
    // constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private ItemHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
    // The local field count is 0 because no observable is registered.
    super(bindingComponent, root, 0);
    historyTitle = (AppCompatTextView) b[1];
    historyAuthor = (AppCompatTextView) b[2];
    loanDate = (AppCompatTextView) b[3];
    returnDate = (AppCompatTextView) b[4];
    labelNotAvailable = (AppCompatTextView) b[5];
    buttonStatus = (ButtonView) b[6];
    moreButton = (AppCompatImageView) b[7];
    ((View) b[0]).setTag(null);
  }

  public static ItemHistoryBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the plain LayoutInflater and no binding component, then builds this class
    // directly instead of going through the data binding library's inflate.
    return new ItemHistoryBinding(null, inflater.inflate(R.layout.item_history, root, attachToRoot));
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, so executePendingBindings does no work for this row.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
