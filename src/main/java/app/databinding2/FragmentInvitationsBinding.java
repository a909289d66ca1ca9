/*
 * Binds an InvitationsViewModel to the invitations screen. setViewModel does the one-time wiring:
 * a new InvitationsAdapter built on the model, the invite button sending the email field's text to
 * the model, and the toolbar's navigation calling onBack. Each rebind then observes the model's
 * invitations flow through local field 0, hands its current value to the adapter, and shows or
 * hides the invite field and button depending on whether more invites are allowed. Any change in
 * the flow marks the binding dirty and requests a rebind.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;
import velvitro.reader_kotlin.ui.user.views.InvitationsAdapter;

/**
 * Binds fragment_invitations: the list shows the view model's invitations, the invite form shows
 * while more guests may be invited, the toolbar's arrow goes back.
 */
public class FragmentInvitationsBinding extends ViewDataBinding {
  public final ToggleItemView toolbarBinding;
  public final TextView descriptionText;
  public final EditText inviteEmail;
  public final Button inviteButton;
  public final RecyclerView recyclerView;
  public final ProgressBar loadingView;
  public final LayoutEmptyStateBinding emptyState;

  public FragmentInvitationsBinding(DataBindingComponent _bindingComponent, View _root) {
    // One observable local field, used for the invitations flow.
    super(_bindingComponent, _root, 1);
    this.toolbarBinding = ToggleItemView.bind(_root.findViewById(R.id.toolbarInclude));
    this.descriptionText = _root.findViewById(R.id.descriptionText);
    this.inviteEmail = _root.findViewById(R.id.inviteEmail);
    this.inviteButton = _root.findViewById(R.id.inviteButton);
    this.recyclerView = _root.findViewById(R.id.recyclerView);
    this.loadingView = _root.findViewById(R.id.loadingView);
    this.emptyState = LayoutEmptyStateBinding.bind(_root.findViewById(R.id.emptyState));
  }

  public InvitationsViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentInvitationsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates detached so the inflated view itself is returned. It is added to root only when
    // attachToRoot asks for it.
    View view = inflater.inflate(R.layout.fragment_invitations, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    // Passes no binding component on this path.
    return new FragmentInvitationsBinding(null, view);
  }

  private InvitationsViewModel viewModel;
  /**
   * Starts true, so a pending rebind is reported before the first pass.
   */
  private boolean dirty = true;

  public void setViewModel(InvitationsViewModel viewModel) {
    this.viewModel = viewModel;
    // A new adapter per model, so each call replaces the list's adapter and the items it held.
    recyclerView.setAdapter(new InvitationsAdapter(viewModel));
    // The email text is read when the button is tapped, not when the listener is set.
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
    // Before setViewModel the list has no InvitationsAdapter, so this return keeps the steps below
    // from running.
    if (viewModel == null) {
      return;
    }
    // Re-registering keeps field 0 observing the current model's flow. Changes to that flow reach
    // onFieldChange.
    ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModel.getInvitations());
    ((InvitationsAdapter) recyclerView.getAdapter()).setItems(viewModel.getInvitations().getValue());
    // canInvite is read on each rebind but is not observed, so a change to it takes effect at the
    // next rebind.
    int invite = viewModel.getCanInvite() ? View.VISIBLE : View.GONE;
    inviteEmail.setVisibility(invite);
    inviteButton.setVisibility(invite);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Any change on field 0 marks the binding dirty and returns true, so the base class schedules
    // a rebind.
    dirty = true;
    return true;
  }
}
