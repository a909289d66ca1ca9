/*
 * Finds the two date views under the root and hands them to HistoryDatesBinding. Every binding
 * hook is left empty because the layout has nothing to observe or write.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds history_item_dates_layout; it declares no variables, so there is nothing to write. */
public class HistoryItemDatesLayoutBinding extends HistoryDatesBinding {
  public HistoryItemDatesLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // The ids are looked up under root; entry 1 of the result is cast to loanDate and entry 2 to
    // returnDate, so the ids must stay in this order.
    this(bindingComponent, root, PlainLayoutBinding.views(bindingComponent, root, R.id.loan_date, R.id.return_date));
  }

  private HistoryItemDatesLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0, (AppCompatTextView) b[1], (AppCompatTextView) b[2]);
    root.setTag(null);
    setRootTag(root);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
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
