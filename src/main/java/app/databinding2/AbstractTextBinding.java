/*
 * Declares a base binding that keeps one text view, the label, alongside the view hierarchy handed
 * to the superclass constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {
  protected AbstractTextBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public final AppCompatTextView label;
}
