package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.List;

import app.utils.PhotoStore;
import app.widget.CropCircleTransform;
import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;
import velvitro.reader_kotlin.ui.user.views.AccountMenuAdapter;
import zg.ProfileMenuItem;

/**
 * Binds fragment_user_account: the reader's name, email and photo, and the account's menu, which
 * follows the view model's items while the lifecycle owner is started.
 */
public class FragmentUserAccountBinding extends UserAccountBinding {
  private final Observer<List<ProfileMenuItem>> menuObserver;
  private final Observer<Object> photoObserver = photo -> showPhoto();

  public FragmentUserAccountBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, ToggleItemView.bind(root.findViewById(R.id.toolbarInclude)),
        root.findViewById(R.id.profileLayout), root.findViewById(R.id.contentLayout),
        root.findViewById(R.id.nameText), root.findViewById(R.id.loadingView),
        root.findViewById(R.id.recyclerView), root.findViewById(R.id.emailText),
        root.findViewById(R.id.userPhoto), root.findViewById(R.id.progressView));
    AccountMenuAdapter adapter = new AccountMenuAdapter();
    recyclerView.setAdapter(adapter);
    menuObserver = adapter::setItems;
  }

  @Override
  public void setViewModel(UserAccountViewModel viewModel) {
    this.viewModel = viewModel;
    ((AccountMenuAdapter) recyclerView.getAdapter()).setOnClick(item -> {
      viewModel.onMenuItemClick(item);
      return kotlin.Unit.INSTANCE;
    });
    nameText.setText(viewModel.getUserName());
    emailText.setText(viewModel.getUserEmail());
    showPhoto();
    observe();
  }

  private void showPhoto() {
    String photo = PhotoStore.getInstance(getRoot().getContext()).getPhoto();
    // A photo taken again keeps its path: its date tells Glide's caches that it changed.
    Glide.with(userPhoto).load(photo).signature(new ObjectKey(new File(photo).lastModified()))
        .placeholder(R.drawable.ic_user_placeholder).error(R.drawable.ic_user_placeholder)
        .transform(new CropCircleTransform()).into(userPhoto);
  }

  /** The photo screen returns to this one, which then shows the photo taken there. */
  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
      if (event == Lifecycle.Event.ON_RESUME) showPhoto();
    });
    observe();
  }

  private void observe() {
    LifecycleOwner owner = getLifecycleOwner();
    if (viewModel != null && owner != null) {
      viewModel.getMenuItems().observe(owner, menuObserver);
      viewModel.getLoadUserPhoto().observe(owner, photoObserver);
    }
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
