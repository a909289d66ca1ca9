package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds recycler_records_view: the layout declares no variables and no views with ids, so only its root. */
public class RecyclerRecordsViewBinding extends PlainLayoutBinding {
  public RecyclerRecordsViewBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
  }
}
