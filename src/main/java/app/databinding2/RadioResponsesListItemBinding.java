package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binds radio_responses_list_item, a single-choice answer of an onboarding question (the root check). No variables. */
public class RadioResponsesListItemBinding extends PlainLayoutBinding {
  public RadioResponsesListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
  }
}
