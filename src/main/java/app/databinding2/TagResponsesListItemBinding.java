package app.databinding2;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.DataBindingComponent;

/** Binds tag_responses_list_item, a multiple-choice answer of an onboarding question: its check box. No variables. */
public class TagResponsesListItemBinding extends PlainLayoutBinding {
  public final CheckBox tagResponse;

  public TagResponsesListItemBinding(DataBindingComponent bindingComponent, View root) {
    super(root);
    this.tagResponse = (CheckBox) root;
  }
}
