package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/** Views of layout_empty_state, the message of a list with nothing in it. */
public class LayoutEmptyStateBinding extends ViewDataBinding {
  public final TextView message;

  public LayoutEmptyStateBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
    this.message = _root.findViewById(R.id.emptyMessage);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
