/*
 * Holds the question layout's three views, found once in the constructor; with no variables this
 * class adds no dirty state.
 */
package app.databinding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_question, an onboarding question: its title, options and next button. No variables. */
public class FragmentQuestionBinding extends PlainLayoutBinding {
  public final TextView questionTitle;
  public final LinearLayout optionsContainer;
  public final Button nextButton;

  public FragmentQuestionBinding(DataBindingComponent bindingComponent, View root) {
    // The ids' order must match the indices read below: the first id's view is read from index 1,
    // the second from 2, the third from 3, and a mismatch casts the wrong view.
    this(bindingComponent, root, views(bindingComponent, root, R.id.question_title, R.id.options_container, R.id.next_button));
  }

  private FragmentQuestionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the root reaches the superclass; bindingComponent is used just to look up the views.
    super(root);
    this.questionTitle = (TextView) bindings[1];
    this.optionsContainer = (LinearLayout) bindings[2];
    this.nextButton = (Button) bindings[3];
  }
}
