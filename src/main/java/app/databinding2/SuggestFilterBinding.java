/*
 * Abstract holder for the filter dialog's three status rows, each a check box beside a status
 * label. inflate() inflates the layout without attaching it and adds it to the parent itself when
 * asked. It then wraps the view in DialogFilterSuggestPurchaseBinding with the default binding
 * component, so the binding's root is always the new layout view.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.suggest.filter.SuggestStatusView;
import es.velvitro.paulchartres.R;

/** Holds the views of dialog_filter_suggest_purchase: one check box and label per status. */
public abstract class SuggestFilterBinding extends ViewDataBinding {
  @NonNull public final CheckBox waitingCheckBox;
  @NonNull public final SuggestStatusView waitingStatus;
  @NonNull public final CheckBox boughtCheckBox;
  @NonNull public final SuggestStatusView boughtStatus;
  @NonNull public final CheckBox refusedCheckBox;
  @NonNull public final SuggestStatusView refusedStatus;

  protected SuggestFilterBinding(Object bindingComponent, View root, int localFieldCount,
      CheckBox waitingCheckBox, SuggestStatusView waitingStatus, CheckBox boughtCheckBox,
      SuggestStatusView boughtStatus, CheckBox refusedCheckBox, SuggestStatusView refusedStatus) {
    super(bindingComponent, root, localFieldCount);
    this.waitingCheckBox = waitingCheckBox;
    this.waitingStatus = waitingStatus;
    this.boughtCheckBox = boughtCheckBox;
    this.boughtStatus = boughtStatus;
    this.refusedCheckBox = refusedCheckBox;
    this.refusedStatus = refusedStatus;
  }

  @NonNull
  public static SuggestFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing false makes the call return the inflated layout root rather than the parent, and the
    // binding needs that view as its root; root still supplies layout parameters.
    View view = inflater.inflate(R.layout.dialog_filter_suggest_purchase, root, false);
    // With a null parent the view stays unattached even when attachToRoot is true.
    if (attachToRoot && root != null) root.addView(view);
    return new DialogFilterSuggestPurchaseBinding(DataBindingUtil.getDefaultComponent(), view);
  }
}
