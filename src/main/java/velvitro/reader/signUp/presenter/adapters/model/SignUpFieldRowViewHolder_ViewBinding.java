/*
 * Binds a sign-up row with ButterKnife: it looks up the row's text layouts, edit boxes and
 * spinners in the inflated view, reads the validateFieldSignUp flag from resources, and routes
 * clicks and focus changes to the row's handlers. The constructor does all of the binding at once.
 * unbind undoes it in the reverse direction, clearing the row's fields and the listeners, and it
 * may run only once. The three views that carry listeners are kept here because unbind needs them
 * to remove those listeners.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;

import com.google.android.material.textfield.TextInputLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.paulchartres.R;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

/**
 * Fills the row's bound fields from item_sign_up_field, reads the validateFieldSignUp flag, sends
 * clicks on the field and focus changes of the three edit boxes to the row's handlers.
 */
public class SignUpFieldRowViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null here means the bindings are already
   * gone.
   */
  private SignUpFieldRowViewHolder target;

  /**
   * Kept as plain views, apart from the row's typed fields, so that unbind can reach them to
   * detach their listeners.
   */
  private View editFieldView;

  private View editFieldValidView;

  private View spinnerEditTextView;

  public SignUpFieldRowViewHolder_ViewBinding(final SignUpFieldRowViewHolder target, View source) {
    this.target = target;

    target.textInputField = Utils.findRequiredViewAsType(source, R.id.text_input, "field 'textInputField'", TextInputLayout.class);
    target.textInputFieldValid = Utils.findRequiredViewAsType(source, R.id.text_input_valid, "field 'textInputFieldValid'", TextInputLayout.class);
    // The description text goes into the exception that a missing view id raises, naming both the
    // field and the handler that needed the view.
    editFieldValidView = Utils.findRequiredView(source, R.id.edit_input_valid, "field 'editFieldValid' and method 'onFocusChange'");
    target.editFieldValid = Utils.castView(editFieldValidView, R.id.edit_input_valid, "field 'editFieldValid'", EditText.class);
    editFieldView = Utils.findRequiredView(source, R.id.edit_input, "field 'editField' and methods 'onClickEvent' and 'onFocusChange'");
    target.editField = Utils.castView(editFieldView, R.id.edit_input, "field 'editField'", EditText.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", TextInputLayoutWithSpinner.class);
    target.searchableSpinner = Utils.findRequiredViewAsType(source, R.id.searchable_spinner, "field 'searchableSpinner'", TextInputLayoutWithSearchSpinner.class);
    spinnerEditTextView = Utils.findRequiredView(source, R.id.spinner_edit_text, "field 'spinnerEditText' and method 'onFocusChange'");
    target.spinnerEditText = Utils.castView(spinnerEditTextView, R.id.spinner_edit_text, "field 'spinnerEditText'", EditText.class);
    // Read once, at bind time, so a row keeps the value it got when it was bound.
    target.validateFieldSignUp = source.getContext().getResources().getBoolean(R.bool.validateFieldSignUp);

    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a fast double tap calls onClickEvent once.
    editFieldView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    // One listener serves all three boxes, so onFocusChange has to tell them apart by the view it
    // receives.
    View.OnFocusChangeListener focus = target::onFocusChange;
    editFieldView.setOnFocusChangeListener(focus);
    editFieldValidView.setOnFocusChangeListener(focus);
    spinnerEditTextView.setOnFocusChangeListener(focus);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpFieldRowViewHolder target = this.target;
    // A second call fails here instead of setting fields on a row that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textInputField = null;
    target.textInputFieldValid = null;
    target.editFieldValid = null;
    target.editField = null;
    target.spinner = null;
    target.searchableSpinner = null;
    target.spinnerEditText = null;

    // Detaching the listeners stops the views from keeping the row reachable after the bindings
    // are cleared.
    editFieldView.setOnClickListener(null);
    editFieldView.setOnFocusChangeListener(null);
    editFieldView = null;
    editFieldValidView.setOnFocusChangeListener(null);
    editFieldValidView = null;
    spinnerEditTextView.setOnFocusChangeListener(null);
    spinnerEditTextView = null;
  }
}
