package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds layout-sw600dp/fragment_add_challenge: the same views as the default folder's. */
public class FragmentAddChallengeSw600Binding extends FragmentAddChallengeBinding {
  public FragmentAddChallengeSw600Binding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
