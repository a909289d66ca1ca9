/*
 * Holds the change-password screen's views for the fragment to use directly. The constructor finds
 * the included toolbar, wraps the content view in a LayoutChangePasswordBinding, and looks up the
 * two buttons and the progress bar. No variables are bound, so invalidateAll, executeBindings and
 * onFieldChange do nothing, and hasPendingBindings is always false.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

/**
 * Views of fragment_change_password: its toolbar, the three password fields (content), the save
 * and cancel buttons and the progress.
 */
public class FragmentChangePasswordBinding extends ViewDataBinding {
  public final ToggleItemView toolbar;

  public final LayoutChangePasswordBinding content;

  public final Button buttonSave;

  public final Button buttonCancel;

  public final ProgressBar loadingView;

  public FragmentChangePasswordBinding(DataBindingComponent _bindingComponent, View _root) {
    // 0 observable local fields, so onFieldChange never has a field to act on.
    super(_bindingComponent, _root, 0);
    this.toolbar = ToggleItemView.bind(_root.findViewById(R.id.toolbarInclude));
    // The nested binding is built on the content view with the same binding component as this one.
    this.content = new LayoutChangePasswordBinding(_bindingComponent, _root.findViewById(R.id.content));
    this.buttonSave = _root.findViewById(R.id.buttonSave);
    this.buttonCancel = _root.findViewById(R.id.buttonCancel);
    this.loadingView = _root.findViewById(R.id.loadingView);
  }

  public static FragmentChangePasswordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates detached so that the inflated view itself is returned. It is added to root only
    // when attachToRoot asks for it.
    View view = inflater.inflate(R.layout.fragment_change_password, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Passes no binding component on this path.
    return new FragmentChangePasswordBinding(null, view);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, because no value is bound.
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
