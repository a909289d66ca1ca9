/*
 * Declares the checkbox and name views of a followed-author row and the view model they show.
 * setViewModel is left to the subclass, which stores the model in mViewModel for getViewModel to
 * return.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel;

/** Views of item_followed_author_result, a followed author, bound to its row's view model. */
public abstract class ItemAuthorBinding extends ViewDataBinding {
  @NonNull public final AppCompatCheckBox checkbox;
  @NonNull public final TextView name;

  protected ItemFollowedAuthorViewModel mViewModel;

  protected ItemAuthorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkbox, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkbox = checkbox;
    this.name = name;
  }

  public abstract void setViewModel(ItemFollowedAuthorViewModel viewModel);

  public ItemFollowedAuthorViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAuthorBinding bind(@NonNull View view) {
    // Always builds ItemFollowedAuthorResultBinding with no binding component, so the view is
    // expected to be an item_followed_author_result root holding the checkbox and name ids.
    return new ItemFollowedAuthorResultBinding((DataBindingComponent) null, view);
  }
}
