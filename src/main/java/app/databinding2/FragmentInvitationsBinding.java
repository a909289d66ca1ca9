package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel;

/**
 * Holds view references for fragment_invitations; FragmentInvitationsBindingImpl binds the view
 * model's invitations and the invite form.
 */
public abstract class FragmentInvitationsBinding extends ViewDataBinding {
  public final LayoutToolbarBinding toolbarBinding;
  public final TextView descriptionText;
  public final EditText inviteEmail;
  public final Button inviteButton;
  public final RecyclerView recyclerView;
  public final ProgressBar loadingView;
  public final LayoutEmptyStateBinding emptyState;

  protected FragmentInvitationsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = LayoutToolbarBinding.bind(_root.findViewById(R.id.toolbarInclude));
    this.descriptionText = _root.findViewById(R.id.descriptionText);
    this.inviteEmail = _root.findViewById(R.id.inviteEmail);
    this.inviteButton = _root.findViewById(R.id.inviteButton);
    this.recyclerView = _root.findViewById(R.id.recyclerView);
    this.loadingView = _root.findViewById(R.id.loadingView);
    this.emptyState = new LayoutEmptyStateBinding(_bindingComponent, _root.findViewById(R.id.emptyState));
  }

  public abstract void setViewModel(InvitationsViewModel viewModel);

  public InvitationsViewModel getViewModel() {
    return viewModel;
  }

  public static FragmentInvitationsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    View view = inflater.inflate(R.layout.fragment_invitations, root, false);
    if (attachToRoot) {
      root.addView(view);
    }
    return new FragmentInvitationsBindingImpl(null, view);
  }

  protected InvitationsViewModel viewModel;
}
