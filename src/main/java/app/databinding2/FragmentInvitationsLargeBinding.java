package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-large/fragment_invitations: the same views as the default folder's. */
public class FragmentInvitationsLargeBinding extends FragmentInvitationsBinding {
  public FragmentInvitationsLargeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
