package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** fragment_select_library_list has no bound values: its views are set up by the fragment. */
public class FragmentSelectLibraryListBinding extends FragmentSelectLibraryBinding {

  public FragmentSelectLibraryListBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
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
