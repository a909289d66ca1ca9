/*
 * Finds the three password fields and the layouts around them by id when the binding is built, and
 * exposes them as fields. The layout declares no variables. The four binding methods are therefore
 * empty and nothing is observed. Callers read the text and change the views directly.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.paulchartres.R;

/** Views of layout_change_password: the current, new and repeated password fields. */
public class LayoutChangePasswordBinding extends ViewDataBinding {
  public final TextInputLayout layoutCurrentPassword;
  public final TextInputEditText editCurrentPassword;
  public final TextInputLayout layoutNewPassword;
  public final TextInputEditText editNewPassword;
  public final TextInputLayout layoutConfirmNewPassword;
  public final TextInputEditText editConfirmNewPassword;

  public LayoutChangePasswordBinding(DataBindingComponent _bindingComponent, View _root) {
    // Zero local fields: no observable values are tracked.
    super(_bindingComponent, _root, 0);
    // findViewById searches the tree below the root. An id missing from the layout leaves its
    // field null.
    this.layoutCurrentPassword = _root.findViewById(R.id.layoutCurrentPassword);
    this.editCurrentPassword = _root.findViewById(R.id.editCurrentPassword);
    this.layoutNewPassword = _root.findViewById(R.id.layoutNewPassword);
    this.editNewPassword = _root.findViewById(R.id.editNewPassword);
    this.layoutConfirmNewPassword = _root.findViewById(R.id.layoutConfirmNewPassword);
    this.editConfirmNewPassword = _root.findViewById(R.id.editConfirmNewPassword);
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // There is never pending work, so executePendingBindings does nothing.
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
