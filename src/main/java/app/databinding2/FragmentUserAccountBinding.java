/*
 * Shows the account screen by writing its views directly, outside the generated rebinding steps,
 * which are all empty here. The constructor installs the menu adapter. setViewModel wires the menu
 * clicks and writes the name and email. setLifecycleOwner adds a resume hook that reloads the
 * photo. Both setters end in observe, which subscribes the adapter to the menu items and the photo
 * trigger only once both a view model and an owner are present, so either setter may be called
 * first.
 */
package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import java.util.List;

import app.utils.PhotoStore;
import es.velvitro.paulchartres.R;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel;
import velvitro.reader_kotlin.ui.user.views.AccountMenuAdapter;
import zg.ProfileMenuItem;

/**
 * Binds fragment_user_account: the reader's name, email and photo, and the account's menu, which
 * follows the view model's items while the lifecycle owner is started.
 */
public class FragmentUserAccountBinding extends UserAccountBinding {
  /**
   * Kept in a field so every observe call hands LiveData the same observer instance; LiveData
   * ignores a repeat registration of one observer with the same owner.
   */
  private final Observer<List<ProfileMenuItem>> menuObserver;
  /**
   * Ignores the emitted value: any emission only triggers showPhoto, which reads the current photo
   * from PhotoStore.
   */
  private final Observer<Object> photoObserver = photo -> showPhoto();

  public FragmentUserAccountBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0, ToggleItemView.bind(root.findViewById(R.id.toolbarInclude)),
        root.findViewById(R.id.profileLayout), root.findViewById(R.id.contentLayout),
        root.findViewById(R.id.nameText), root.findViewById(R.id.loadingView),
        root.findViewById(R.id.recyclerView), root.findViewById(R.id.emailText),
        root.findViewById(R.id.userPhoto), root.findViewById(R.id.progressView));
    AccountMenuAdapter adapter = new AccountMenuAdapter();
    recyclerView.setAdapter(adapter);
    // Created after the adapter is installed, so each menu list goes straight to that adapter's
    // setItems.
    menuObserver = adapter::setItems;
  }

  @Override
  public void setViewModel(UserAccountViewModel viewModel) {
    this.viewModel = viewModel;
    ((AccountMenuAdapter) recyclerView.getAdapter()).setOnClick(item -> {
      viewModel.onMenuItemClick(item);
      // The click handler is a Kotlin function type, so it must return Unit.
      return kotlin.Unit.INSTANCE;
    });
    nameText.setText(viewModel.getUserName());
    emailText.setText(viewModel.getUserEmail());
    observe();
  }

  private void showPhoto() {
    String photo = PhotoStore.getInstance(getRoot().getContext()).getPhoto();
    GlideHelper.getInstance().load(photo, userPhoto, R.drawable.ic_user_placeholder, true);
  }

  /** The photo shows as the screen resumes, also when the photo screen returns to it. */
  @Override
  public void setLifecycleOwner(LifecycleOwner owner) {
    super.setLifecycleOwner(owner);
    // On every ON_RESUME the photo is read again, so a photo changed while another screen was in
    // front shows once this one returns.
    owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
      if (event == Lifecycle.Event.ON_RESUME) showPhoto();
    });
    observe();
  }

  private void observe() {
    LifecycleOwner owner = getLifecycleOwner();
    // Nothing is subscribed until both are set. LiveData delivers only while the owner is at least
    // started, and it throws if the same observer is later registered with a different owner, so
    // the owner must not change once both are set.
    if (viewModel != null && owner != null) {
      viewModel.getMenuItems().observe(owner, menuObserver);
      viewModel.getLoadUserPhoto().observe(owner, photoObserver);
    }
  }

  /**
   * The views are written in the setters and observers, so there are no dirty flags: invalidating
   * does nothing and no binding is ever pending.
   */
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
