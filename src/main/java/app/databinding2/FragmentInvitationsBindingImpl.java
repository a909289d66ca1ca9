package app.databinding2;

import android.view.View;

import androidx.databinding.ViewDataBindingKtx;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;
import velvitro.reader_kotlin.ui.user.views.InvitationsAdapter;

/**
 * Binds fragment_invitations: the list shows the view model's invitations, the invite button
 * shows while more guests may be invited, the toolbar's arrow goes back.
 */
public class FragmentInvitationsBindingImpl extends FragmentInvitationsBinding {
  private boolean dirty = true;

  public FragmentInvitationsBindingImpl(Object bindingComponent, View root) {
    super(bindingComponent, root, 1);
  }

  @Override
  public void setViewModel(InvitationsViewModel viewModel) {
    this.viewModel = viewModel;
    recyclerView.setAdapter(new InvitationsAdapter(viewModel));
    inviteButton.setOnClickListener(v -> viewModel.invite(inviteEmail.getText().toString()));
    toolbarBinding.toolbar.setNavigationOnClickListener(v -> viewModel.onBack());
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    dirty = true;
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return dirty;
  }

  @Override
  protected void executeBindings() {
    dirty = false;
    if (viewModel == null) {
      return;
    }
    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel.getInvitations());
    ((InvitationsAdapter) recyclerView.getAdapter()).setItems(viewModel.getInvitations().getValue());
    int invite = viewModel.getCanInvite() ? View.VISIBLE : View.GONE;
    inviteEmail.setVisibility(invite);
    inviteButton.setVisibility(invite);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    dirty = true;
    return true;
  }
}
