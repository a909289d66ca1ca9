/*
 * Keeps the loan and return date text views of a history row in final fields, which a subclass
 * fills once through the protected constructor after the base ViewDataBinding has been set up.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/** Views of history_item_dates_layout, the loan and return dates of a history title. */
public abstract class HistoryDatesBinding extends ViewDataBinding {
  public final AppCompatTextView loanDate;
  public final AppCompatTextView returnDate;

  protected HistoryDatesBinding(Object bindingComponent, View root, int localFieldCount,
      AppCompatTextView loanDate, AppCompatTextView returnDate) {
    super(bindingComponent, root, localFieldCount);
    this.loanDate = loanDate;
    this.returnDate = returnDate;
  }
}
