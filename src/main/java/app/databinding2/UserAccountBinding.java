/*
 * Declares the abstract binding for the user account screen. It keeps the toolbar, the profile and
 * content layouts, the name and email texts, the user photo, the recycler view and two loading
 * indicators, and is driven by a UserAccountViewModel. The inflate methods load the account layout
 * and let the data binding runtime build the concrete binding.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.CircleUserPhoto;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;

public abstract class UserAccountBinding extends ViewDataBinding {
  public final ToggleItemView toolbar;
  public final ConstraintLayout profileLayout;
  public final ConstraintLayout contentLayout;
  public final AppCompatTextView nameText;

  /**
   * A screen-level loading overlay, separate from progressView below.
   */
  public final NotTouchableLoadingView loadingView;

  public final RecyclerView recyclerView;

  public final AppCompatTextView emailText;

  public final CircleUserPhoto userPhoto;

  public final ContentLoadingProgressBar progressView;

  protected UserAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ToggleItemView toolbar, ConstraintLayout profileLayout, ConstraintLayout contentLayout,
      AppCompatTextView nameText, NotTouchableLoadingView loadingView, RecyclerView recyclerView,
      AppCompatTextView emailText, CircleUserPhoto userPhoto, ContentLoadingProgressBar progressView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.profileLayout = profileLayout;
    this.contentLayout = contentLayout;
    this.nameText = nameText;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.emailText = emailText;
    this.userPhoto = userPhoto;
    this.progressView = progressView;
  }

  /**
   * The concrete binding decides how a new model is stored and when the views refresh.
   */
  public abstract void setViewModel(UserAccountViewModel viewModel);

  public static UserAccountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers use the two-argument form of the runtime's
    // inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserAccountBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      Object bindingComponent) {
    // Attaches to root only when attachToRoot is true.
    return ViewDataBinding.<UserAccountBinding>inflateInternal(inflater, es.velvitro.paulchartres.R.layout.fragment_user_account, root, attachToRoot, bindingComponent);
  }

  /**
   * Null until setViewModel is called.
   */
  protected UserAccountViewModel viewModel;
}
