/*
 * Declares the abstract binding for one entry of a custom bottom lists dialog, made of a root
 * container, an icon and a label, and driven by an ItemCustomBottomListsDialogViewModel. The
 * inflate methods load the item layout and return the binding that the data binding runtime builds
 * for it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

public abstract class ItemCustomBottomListsDialogBinding extends ViewDataBinding {
  /**
   * This is the container view passed in by the concrete binding; the view hierarchy's own root is
   * still reached through getRoot().
   */
  public final ConstraintLayout root;

  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  protected ItemCustomBottomListsDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout root, AppCompatImageView icon,
      AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.icon = icon;
    this.label = label;
  }

  public abstract void setViewModel(ItemCustomBottomListsDialogViewModel viewModel);

  public static ItemCustomBottomListsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCustomBottomListsDialogBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    return ViewDataBinding.<ItemCustomBottomListsDialogBinding>inflateInternal(inflater, R.layout.item_custom_bottom_lists_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * Null until setViewModel stores a model.
   */
  protected ItemCustomBottomListsDialogViewModel viewModel;
}
