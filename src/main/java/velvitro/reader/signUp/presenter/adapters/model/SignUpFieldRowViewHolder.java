/*
 * Binds one row of a RecyclerView sign-up form to a single field type and shows it as a text box,
 * a password pair, a plain spinner or a searchable spinner. configureField must run after
 * construction: it sets fieldType, resets the row through setupEditableField, then picks the
 * widgets. For list-backed types setOptions and setSelectedIndex must come before it, because it
 * reads them. setRequiredFieldLabel, setFieldHint and setPrefilledValue adjust the row afterwards.
 * Text edits, focus changes and spinner callbacks update error markers and selectedValue and
 * notify the listener when one is set. hasValidationError, getFieldData and getSelectedCode read
 * that state back, and postal codes are checked remotely through the presenter.
 */
package velvitro.reader.signUp.presenter.adapters.model;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.SpinnerAdapter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.google.android.material.textfield.TextInputLayout;

import app.utils.AppUtils;
import app.utils.FieldValidators;

import colors.DrawableHelper;

import es.velvitro.paulchartres.R;

import fields.SignUpFieldType;

import dialogs.DatePickerDialog;

import rules.CheckPolicy;
import rules.PatternProvider;

import util.ColorUtils;

import adapters.CountrySpinnerAdapter;
import adapters.GenderSpinnerAdapter;
import adapters.LocationSpinnerAdapter;
import adapters.OptionsSpinnerAdapter;

import options.SpinnerOption;

import java.io.File;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import velvitro.reader.utils.widgets.TextInputLayoutWithSearchSpinner;
import velvitro.reader.utils.widgets.TextInputLayoutWithSpinner;

import rx.SingleSubscriber;

import validation.ValidationResult;

import presenter.RegistrationPresenter;

import model.RegistrationModel;

import listeners.FieldChangeListener;

/**
 * One class serves as text watcher for all three edit boxes and as listener for both spinner
 * widgets, so every callback branches on fieldType to decide what the event means.
 */
public class SignUpFieldRowViewHolder extends RecyclerView.ViewHolder implements TextWatcher, TextInputLayoutWithSpinner.SpinnerListener, TextInputLayoutWithSearchSpinner.SearchSpinnerListener {

    /**
     * Wraps editField and carries the hint; a hint ending in "*" is what marks the row as required
     * in every later check.
     */
    @BindView(R.id.text_input)
    TextInputLayout textInputField;
    /**
     * Wraps editFieldValid, the second box that is only shown for the password type to confirm the
     * first entry.
     */
    @BindView(R.id.text_input_valid)
    TextInputLayout textInputFieldValid;
    @BindView(R.id.edit_input_valid)
    EditText editFieldValid;
    @BindView(R.id.edit_input)
    EditText editField;
    @BindView(R.id.spinner)
    TextInputLayoutWithSpinner spinner;
    @BindView(R.id.searchable_spinner)
    TextInputLayoutWithSearchSpinner searchableSpinner;
    /**
     * Extra entry box shown beside the plain spinner when the external identifier field offers
     * several identifier kinds.
     */
    @BindView(R.id.spinner_edit_text)
    EditText spinnerEditText;

    /**
     * Resource flag. When true, postal codes are checked remotely, and the list and address types
     * get their editField disabled.
     */
    @BindBool(R.bool.validateFieldSignUp)
    boolean validateFieldSignUp;

    private final RegistrationPresenter presenter;
    /**
     * Null until configureField runs; the == comparisons then fall through to the generic
     * branches, and getSelectedCode returns "".
     */
    private SignUpFieldType fieldType;
    /**
     * Set by setAttachedFile; getFieldData reports its absolute path for the attach-files type.
     */
    private File attachedFile;


    private FieldChangeListener validationListener;
    private OptionsSpinnerAdapter spinnerAdapter;
    /**
     * Becomes true only in the success branch of the remote postal check; while false,
     * hasValidationError reports the postal code as failing.
     */
    boolean postalCodeValidated = false;

    /**
     * Final list whose contents setOptions replaces; configureField reads it to decide whether a
     * list type gets a searchable spinner.
     */
    private final List<SpinnerOption> options = new ArrayList<>();
    /**
     * Value chosen in either spinner, the single custom identifier, or a prefilled value; null
     * means nothing chosen. It is the fallback in getFieldData and is parsed to an int to look up
     * identifier patterns.
     */
    private String selectedValue = null;
    /**
     * Initial selection handed to the searchable spinner when configureField shows it.
     */
    private int selectedIndex = 0;

    public SignUpFieldRowViewHolder(final View rowView, final RegistrationPresenter presenter) {
        super(rowView);
        ButterKnife.bind(this, rowView);
        this.presenter = presenter;
        spinner.setListener(this);
        searchableSpinner.setListener(this);
    }

    /**
     * Sets the model's loading flag before the request; both outcomes end in applyResult, which
     * clears it again.
     */
    private void checkPostalCode(String value) {
        presenter.getModel().setLoading(true);
        presenter.validatePostalCode(value, new SingleSubscriber<ValidationResult>() {
            @Override
            public void onError(Throwable throwable) {
                // An empty ValidationResult is applied, so the four address fields are overwritten
                // with whatever a freshly built result returns rather than left as they were.
                applyResult(new ValidationResult());
                postalCodeValidated = false;
                AppUtils.runAsync(this::showRequestError);
                if (presenter!=null)
                    presenter.onPostalCodeError();
            }

            @Override
            public void onSuccess(ValidationResult data) {
                // Status defaults to "true" when the result or its status is null. A status of
                // "false" takes the else branch, which marks the code validated and copies data;
                // any other non-empty status without "false" shows the invalid-code error.
                String s = "true";
                if (data != null && data.getStatus() != null) {
                    s = data.getStatus();
                }
                if (!s.isEmpty() && !s.contains("false")) {
                    postalCodeValidated = false;

                    applyResult(new ValidationResult());
                    AppUtils.runAsync(this::showInvalidPostalCodeError);
                } else {
                    postalCodeValidated = true;
                    // getSystemService may return null, so the keyboard is hidden only when a
                    // manager was obtained.
                    final InputMethodManager inputManager = (InputMethodManager) editField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputManager != null)
                        inputManager.hideSoftInputFromWindow(editField.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    applyResult(data);
                }
            }

            // Both helpers put the same message on the box and the hint on the layout; they are
            // scheduled through AppUtils.runAsync rather than called inline.
            private void showRequestError() {
                editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                textInputField.setError(textInputField.getHint());
            }

            private void showInvalidPostalCodeError() {
                editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                textInputField.setError(textInputField.getHint());
            }
        });
    }

    /**
     * Resets the row to a plain enabled text box: hides the confirmation box and both spinners and
     * drops any password masking. textInputField visibility is left for the switch in
     * configureField to set.
     */
    private void setupEditableField() {
        textInputFieldValid.setVisibility(View.GONE);
        spinner.setVisibility(View.GONE);
        spinnerEditText.setVisibility(View.GONE);
        searchableSpinner.setVisibility(View.GONE);
        editField.setEnabled(true);
        editField.setInputType(InputType.TYPE_CLASS_TEXT);
        editFieldValid.setInputType(InputType.TYPE_CLASS_TEXT);
        editField.setTransformationMethod(null);
        editFieldValid.setTransformationMethod(null);
        // All three boxes report to afterTextChanged, which cannot tell which box changed and
        // reads the boxes directly where it matters.
        editField.addTextChangedListener(this);
        editFieldValid.addTextChangedListener(this);
        spinnerEditText.addTextChangedListener(this);
    }

    /**
     * Formats in the locale's SHORT date style, the same style openDatePicker parses, so a date
     * picked here can be read back on the next open.
     */
    private void setDateText(final Calendar calendar) {
        final java.text.DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
        editField.setText(dateFormat.format(calendar.getTime()));
    }

    /**
     * Copies region, city, district and street from the result into four model fields addressed by
     * number; which row each number addresses is decided by RegistrationModel.
     */
    private void applyFieldValues(ValidationResult data) {
        RegistrationModel m = presenter.getModel();
        m.updateField(22, data.getRegion());
        m.updateField(24, data.getCity());
        m.updateField(25, data.getDistrict());
        m.updateField(20, data.getStreet());
    }

    /**
     * Disables every input widget and masks editField. The default value goes to the plain spinner
     * if it has items, else to the searchable one, and to neither if both are empty.
     */
    private void lockWithDefault(String value) {
        editField.setEnabled(false);
        editField.setTransformationMethod(PasswordTransformationMethod.getInstance());
        spinner.setEnabled(false);
        spinnerEditText.setEnabled(false);
        searchableSpinner.setEnabled(false);
        if (spinner.getSize() > 0) {
            spinner.setDefaultValue(value);
        } else if (searchableSpinner.getSize() > 0) {
            searchableSpinner.setDefaultValue(value);
        }
    }

    /**
     * Each option is rebuilt from its label and value, so the spinner receives new SpinnerOption
     * objects in a list separate from this.options.
     */
    private void showSearchableOptions(List<SpinnerOption> options, int selectedindex) {
        showSearchableSpinner();
        final List<SpinnerOption> spinnerOptions = new ArrayList<>();
        for (SpinnerOption option : options) {
            spinnerOptions.add(new SpinnerOption(option.getLabel(), option.getValue()));
        }
        searchableSpinner.setItems(spinnerOptions, selectedindex);
    }

    private void showSpinnerOptions(SpinnerAdapter options) {
        showSpinner();
        spinner.setAdapter(options);
    }

    /**
     * Starts from today's date. If the box text parses in the SHORT style it is used instead; a
     * ParseException, for example on empty text, leaves today. The chosen date comes back through
     * setDateText.
     */
    private void openDatePicker() {
        Date date = new Date();
        try {
            final java.text.DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT);
            date = dateFormat.parse(editField.getText().toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final Calendar currentDate = Calendar.getInstance();
        currentDate.setTime(date);
        final SignUpFieldRowViewHolder holder = this;
        new DatePickerDialog(currentDate, holder::setDateText).show(presenter.getDialogHost());

    }


    /**
     * Only hides the text widgets and shows the searchable spinner; the plain spinner stays hidden
     * from setupEditableField.
     */
    private void showSearchableSpinner() {
        textInputField.setVisibility(View.GONE);
        textInputFieldValid.setVisibility(View.GONE);
        editField.setVisibility(View.GONE);
        editFieldValid.setVisibility(View.GONE);
        searchableSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Mirror of showSearchableSpinner for the plain spinner, relying on setupEditableField having
     * hidden the searchable one.
     */
    private void showSpinner() {
        textInputField.setVisibility(View.GONE);
        textInputFieldValid.setVisibility(View.GONE);
        editField.setVisibility(View.GONE);
        editFieldValid.setVisibility(View.GONE);
        spinner.setVisibility(View.VISIBLE);
    }

    /**
     * The field copy is scheduled through runAsync, and the loading flag is cleared right after
     * scheduling, without waiting for the copy.
     */
    private void applyResult(ValidationResult data) {
        final SignUpFieldRowViewHolder holder = this;
        AppUtils.runAsync(() -> holder.applyFieldValues(data));
        presenter.getModel().setLoading(false);
    }

    /**
     * Unused; validation happens in afterTextChanged once the edit is final.
     */
    @Override
    public void beforeTextChanged(CharSequence s, final int start, final int count, final int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, final int start, final int before, final int count) {
    }

    @Override
    public void afterTextChanged(final Editable input) {
        // Empty input skips every check below, but the listener at the end is still notified.
        if (!input.toString().isEmpty()) {
            // The format is checked on editField whichever box changed. The end icon is tinted
            // color_06 when valid and color_101 when not.
            if (fieldType == SignUpFieldType.CONTRASENNA) {
                if (FieldValidators.isValidPassword(editField.getText().toString())) {
                    editField.setError(null);
                    textInputField.setError(null);
                    this.textInputField.setEndIconTintList(DrawableHelper.getColorStateList(this.itemView.getContext(), R.color.color_06));
                } else {
                    textInputField.setError(textInputField.getHint());
                    this.textInputField.setEndIconTintList(DrawableHelper.getColorStateList(this.itemView.getContext(), R.color.color_101));
                    editField.setError(this.itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT), null);
                }
                // A mismatch of the two entries is flagged only once the confirmation has text.
                if (editField.getText().toString().equals(editFieldValid.getText().toString())) {
                    textInputFieldValid.setError(null);
                    editFieldValid.setError(null);
                    this.textInputFieldValid.setEndIconTintList(DrawableHelper.getColorStateList(this.itemView.getContext(), R.color.color_06));
                } else if (!editFieldValid.getText().toString().isEmpty()) {
                    editFieldValid.setError(this.itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH), null);
                    textInputFieldValid.setError(textInputFieldValid.getHint());
                    this.textInputFieldValid.setEndIconTintList(DrawableHelper.getColorStateList(this.itemView.getContext(), R.color.color_101));
                }
            } else if (fieldType == SignUpFieldType.IDENTIFICADOR_EXTERNO) {
                if (!input.toString().isEmpty()) {
                    // The allowed pattern depends on the identifier kind: selectedValue is parsed
                    // to an int and passed to PatternProvider.
                    if (FieldValidators.matchesPattern(input.toString(), PatternProvider.getPattern(AppUtils.parseIntSafe(selectedValue)))) {
                        editField.setError(null);
                        textInputField.setError(null);
                    } else {
                        textInputField.setError(textInputField.getHint());
                        editField.setError(this.itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                    }
                } else {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(this.itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                }
            } else if (fieldType == SignUpFieldType.CORREO_ELECTRONICO) {
                // Two levels: a malformed address gets the wrong-format message, while a
                // well-formed one outside the model's email domains gets the domain message.
                if (!input.toString().isEmpty() && FieldValidators.isValidEmail(input.toString())) {
                    if (!FieldValidators.hasAllowedDomain(input.toString(), presenter.getModel().getEmailDomains())) {
                        textInputField.setError(textInputField.getHint());
                        editField.setError(this.itemView.getContext().getString(R.string.SIGNUP_NOT_VALID_DOMAIN));
                    } else {
                        editField.setError(null);
                        textInputField.setError(null);
                    }
                } else {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(this.itemView.getContext().getString(R.string.SIGNUP_WRONG_FORMAT));
                }
            } else if (fieldType == SignUpFieldType.CODIGO_POSTAL && validateFieldSignUp) {
                if (postalCodeValidated && input.toString().length() == 8) {
                    postalCodeValidated = false;
                    applyResult(new ValidationResult());
                } else if (FieldValidators.isInvalidPostalCode(input.toString())) {
                    textInputField.setError(textInputField.getHint());
                    editField.setError(editField.getContext().getString(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE));
                } else {
                    textInputField.setError(null);
                    checkPostalCode(input.toString());
                }
            } else if (textInputField.getHint() != null && textInputField.getHint().toString().endsWith("*")) {
                if (input.toString().isEmpty()) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        }
        // Typing always reports false, the same value a focus loss reports.
        if (validationListener != null) {
            validationListener.onFieldChanged(false);
        }
    }


    /**
     * The four location types map selectedValue through CheckPolicy and return "" for NEVER or the
     * policy's text otherwise; every other type returns its own code, or "" before configureField.
     */
    public String getSelectedCode() {
        if (fieldType == SignUpFieldType.BIBLIOMETRO || fieldType == SignUpFieldType.AEROPUERTO || fieldType == SignUpFieldType.SANTIAGO || fieldType == SignUpFieldType.MALLBARRIOINDEPENDENCIA) {
            return CheckPolicy.fromValue(AppUtils.parseIntSafe(selectedValue)) != CheckPolicy.NEVER ? CheckPolicy.fromValue(AppUtils.parseIntSafe(selectedValue)).toString() : "";
        }
        return fieldType != null ? fieldType.getCode() : "";
    }

    /**
     * Serialises the row for submission. Most types return the typed text, falling back to
     * selectedValue when the box is empty, and the birth date is converted by
     * AppUtils.convertDateToSlash.
     */
    public String getFieldData() {
        if (fieldType == SignUpFieldType.CONTRASENNA || fieldType == SignUpFieldType.PAIS || fieldType == SignUpFieldType.PAIS_ORIGEN || fieldType == SignUpFieldType.SEXO) {
            return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
        } else if (fieldType == SignUpFieldType.FECHA_NACIMIENTO) {
            return AppUtils.convertDateToSlash(editField.getText().toString());
        } else if (fieldType == SignUpFieldType.ATTACH_FILES) {
            return attachedFile == null ? null : attachedFile.getAbsolutePath();
        } else if (fieldType == SignUpFieldType.IDENTIFICADOR_EXTERNO) {
            String id = editField.getText() != null ? editField.getText().toString() : "";
            // Result is the kind, "#_#", then the number: the extra box wins when non-empty, else
            // editField. With selectedValue "3" and extra text "X1" it yields "3#_#X1"; with no
            // kind chosen a fixed "7" prefix is used.
            return selectedValue != null ? selectedValue.concat("#_#").concat(!spinnerEditText.getText().toString().isEmpty() ? spinnerEditText.getText().toString() : id) : "7#_#".concat(id);
        } else if (fieldType == SignUpFieldType.BIBLIOMETRO || fieldType == SignUpFieldType.AEROPUERTO || fieldType == SignUpFieldType.SANTIAGO || fieldType == SignUpFieldType.MALLBARRIOINDEPENDENCIA) {
            // Location types yield "S" when the policy is anything other than NEVER and ""
            // otherwise.
            return CheckPolicy.fromValue(AppUtils.parseDigits(selectedValue)) != CheckPolicy.NEVER ? "S" : "";
        }
        return editField.getText().toString().isEmpty() ? selectedValue : editField.getText().toString();
    }

    /**
     * Called by either spinner when its choice is removed; required rows and the external
     * identifier mark whichever spinner is visible with the hint as error.
     */
    @Override
    public void onSelectionCleared() {
        selectedValue = null;
        if (textInputField.getHint().toString().endsWith("*") || fieldType == SignUpFieldType.IDENTIFICADOR_EXTERNO) {
            if (spinner != null && spinner.getVisibility() == View.VISIBLE) {
                spinner.setError(textInputField.getHint());
            }
            if (searchableSpinner != null && searchableSpinner.getVisibility() == View.VISIBLE) {
                searchableSpinner.setError(textInputField.getHint());
            }
        }
    }

    /**
     * Callback of the searchable spinner. A non-zero id is forwarded to the model with the option
     * position and this row's adapter position plus one, so other rows can react.
     */
    @Override
    public void onItemSelected(String selectedId, int id, int position) {
        selectedValue = selectedId;
        searchableSpinner.setError(null);
        if (id != 0) {
            presenter.getModel().onSearchSelection(position, id, getBindingAdapterPosition() + 1);
        }
        if (validationListener != null) {
            validationListener.onFieldChanged(false);
        }
    }

    /**
     * Callback of the plain spinner. For the external identifier, changing the kind empties the
     * extra box, and position 0 leaves it disabled so no number can be typed.
     */
    @Override
    public void onOptionSelected(String option, int position) {
        if (fieldType == SignUpFieldType.IDENTIFICADOR_EXTERNO) {
            spinnerEditText.getText().clear();
            spinnerEditText.setEnabled(position != 0);
        }
        selectedValue = option;
        spinner.setError(null);
    }


    public boolean hasValidationError() {
        if (fieldType == SignUpFieldType.CONTRASENNA) {
            // True if either box has an error, either box is empty, or the two differ.
            return editField.getError() != null || editFieldValid.getError() != null || (editField.getText() != null && editField.getText().toString().isEmpty()) || (editFieldValid.getText() != null && editFieldValid.getText().toString().isEmpty()) || !editField.getText().toString().equals(editFieldValid.getText().toString());
        } else if (fieldType == SignUpFieldType.IDENTIFICADOR_EXTERNO) {
            // Multi-kind mode: fails on a spinner error or an empty extra box. Single-kind mode:
            // fails when editField is empty or does not match the pattern for selectedValue.
            if (spinnerEditText.getVisibility() == View.VISIBLE) {
                return spinner.getError() != null || (spinnerEditText.getText() != null && spinnerEditText.getText().toString().isEmpty());
            } else {
                String text = editField.getText() != null ? editField.getText().toString() : "";
                return text.isEmpty() || !FieldValidators.matchesPattern(text, PatternProvider.getPattern(AppUtils.parseIntSafe(selectedValue)));
            }
        } else if (fieldType == SignUpFieldType.CORREO_ELECTRONICO) {
            // An email row fails only when required, so an optional email is never blocked even if
            // malformed.
            return textInputField.getHint().toString().endsWith("*") && (editField.getText().toString().isEmpty() || !FieldValidators.isValidEmail(editField.getText().toString()) || !FieldValidators.hasAllowedDomain(editField.getText().toString(), presenter.getModel().getEmailDomains()));
        } else if (fieldType == SignUpFieldType.CODIGO_POSTAL && validateFieldSignUp) {
            // The postal code must have passed the remote check and still be locally valid.
            return !postalCodeValidated || FieldValidators.isInvalidPostalCode(editField.getText().toString());
        } else if (textInputField.getHint().toString().endsWith("*")) {
            // A required spinner row needs a non-empty selectedValue; a required text row needs
            // text. Optional rows fall back to editField's error.
            if (searchableSpinner.getVisibility() == View.VISIBLE || spinner.getVisibility() == View.VISIBLE) {
                return selectedValue == null || selectedValue.isEmpty();
            }
            return editField.getText() != null && editField.getText().toString().isEmpty();
        }
        return editField.getError() != null;
    }

    /**
     * selectedFile must be non-null; its name is shown in the box while the file itself is kept
     * for getFieldData.
     */
    public void setAttachedFile(File selectedFile) {
        attachedFile = selectedFile;
        setFieldText(attachedFile.getName());
    }

    /**
     * Both boxes get the label followed by the required-field phrase, so the confirmation box is
     * announced the same way.
     */
    public void setAccessibilityLabel(String label) {
        AppUtils.setAccessibilityLabel(editField, label + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD));
        AppUtils.setAccessibilityLabel(editFieldValid, label + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_REQUIRED_FIELD));
    }

    public void configureField(SignUpFieldType fieldType, String customOptions) {
        this.fieldType = fieldType;
        // Resetting first clears widgets and masking left from any earlier configuration of this
        // recycled holder.
        setupEditableField();
        switch (fieldType) {
            case SEXO:
            case SEXO_MINISTERIO_COLOMBIA:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                showSpinnerOptions(new GenderSpinnerAdapter(itemView.getContext()));
                break;

            // The box acts as a button for the date picker: no cursor, and accessibility focus
            // moves to the layout with a selector label.
            case FECHA_NACIMIENTO:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.getDrawable(itemView.getContext(), R.drawable.i_calendar_24), null);
                editField.setCursorVisible(false);
                textInputField.setVisibility(View.VISIBLE);
                editField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                textInputField.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                AppUtils.setAccessibilityLabel(textInputField, itemView.getContext().getString(R.string.SIGNUP_BIRTHDATE) + " " + itemView.getContext().getString(R.string.ACCESSIBILITY_EXPAND_SELECTOR));
                break;

            // Shows both boxes with masked input and a visibility toggle; the confirmation hint
            // always carries " *".
            case CONTRASENNA:
                textInputField.setVisibility(View.VISIBLE);
                textInputFieldValid.setVisibility(View.VISIBLE);
                this.textInputField.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                this.textInputField.setEndIconTintList(DrawableHelper.getColorStateList(this.itemView.getContext(), R.color.color_06));
                this.textInputFieldValid.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);
                this.textInputFieldValid.setEndIconTintList(DrawableHelper.getColorStateList(this.itemView.getContext(), R.color.color_06));
                editField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editFieldValid.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                editField.setTransformationMethod(PasswordTransformationMethod.getInstance());
                editFieldValid.setTransformationMethod(PasswordTransformationMethod.getInstance());
                textInputFieldValid.setHint(this.itemView.getContext().getString(R.string.SIGNUP_PASS_VERIFICATION).concat(" *"));
                break;
            case ATTACH_FILES:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.getDrawable(itemView.getContext(), R.drawable.i_attach_file), null);
                break;
            case CENTRO_MINISTERIO_COLOMBIA:
            case CICLO_FORMATIVO:
            case AFILIADO:
            case CURSO:
            case ROL:
            case GRUPO_DEL_CURSO:
            case DEPARTAMENTO:
            case NACIONALIDAD_DIBAM:
            case INSTITUCION_DIBAM:
            case REGION_DIBAM:
            case ESCOLARIDAD_DIBAM:
            case LABORAL_DIBAM:
            case CENTRO:
            case PROVINCIA_MINISTERIO_COLOMBIA:
            case POBLACION_MINISTERIO_COLOMBIA:
            case CATEGORIA:
            case POBLACION:
            case PROVINCIA:
                // List types use the searchable spinner when setOptions supplied items, else a
                // plain text box. With remote validation on, the text box is disabled.
                if (options != null && options.size() > 0) {
                    editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                    showSearchableOptions(options, selectedIndex);
                } else {
                    textInputField.setVisibility(View.VISIBLE);
                }
                if (validateFieldSignUp)
                    editField.setEnabled(false);
                break;
            case DIRECCION:
            case TIPO_DIRECCION:
                if (validateFieldSignUp)
                    editField.setEnabled(false);
                textInputField.setVisibility(View.VISIBLE);
                break;
            case IDENTIFICADOR_EXTERNO:
                // customOptions must be non-null here; it is split on ";". An empty string splits
                // into one empty entry, so it selects "" as the single kind.
                String[] customIds = customOptions.split(";");

                // A dropdown is shown if there are two or more IDs.
                spinnerAdapter = customIds.length > 1 ? new OptionsSpinnerAdapter(itemView.getContext(), customOptions.split(";")) : null;
                if (spinnerAdapter != null) {
                    showSpinnerOptions(spinnerAdapter);
                    editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                    spinnerEditText.setVisibility(View.VISIBLE);
                    spinnerEditText.setEnabled(false);
                } else {
                    // Exactly one identifier kind is preselected, so the row shows only the text
                    // box and getFieldData uses that kind.
                    if (customIds.length == 1) {
                        selectedValue = customIds[0];
                    }
                    textInputField.setVisibility(View.VISIBLE);
                }
                break;
            case PAIS_ORIGEN:
            case PAIS:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                showSpinnerOptions(new CountrySpinnerAdapter(itemView.getContext()));
                break;
            case MALLBARRIOINDEPENDENCIA:
            case BIBLIOMETRO:
            case AEROPUERTO:
            case SANTIAGO:
                editField.setCompoundDrawablesWithIntrinsicBounds(null, null, ColorUtils.getDrawable(itemView.getContext(), R.drawable.i_expand_more_24), null);
                showSpinnerOptions(new LocationSpinnerAdapter(itemView.getContext()));
                break;
            // No break here, so control continues into default.
            case CODIGO_POSTAL:
                textInputField.setVisibility(View.VISIBLE);
                if (itemView.getContext().getResources().getBoolean(R.bool.moveCPinRegister))
                    AppUtils.setAccessibilityLabel(editField,editField.getContext().getString(R.string.ACCESIBILITY_SIGNUP_FIELDEXECUTER));
            default:
                textInputField.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Copies into the final list; it must run before configureField, which reads it.
     */
    public void setOptions(final List<SpinnerOption> options) {
        this.options.clear();
        this.options.addAll(options);
    }

    public void setRequiredFieldLabel(final String label) {
        // A null or empty label leaves the row unchanged.
        if (label != null && !label.isEmpty()) {
            // With an options adapter the label becomes its prompt. Otherwise it becomes the hint
            // with " *", which marks the row required for every later check.
            if (spinnerAdapter != null) {
                spinnerAdapter.setPrompt(label);
            } else {
                setFieldHint(label.concat(" *"));
                setAccessibilityLabel(label);
            }
        }
    }

    /**
     * Takes effect only if set before configureField shows the searchable spinner.
     */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }


    /**
     * Fills both boxes; with setValue the value also becomes selectedValue, so spinner checks and
     * getFieldData fallbacks see it. The registerSpecial resource then locks the row.
     */
    public void setPrefilledValue(String value, boolean setValue) {
        editField.setText(value);
        spinnerEditText.setText(value);
        if (setValue) {
            selectedValue = value;
        }
        if (itemView.getContext().getResources().getBoolean(R.bool.registerSpecial)) {
            lockWithDefault(value);
        }
    }

    /**
     * Clicks on the main box open the date picker or the file picker; other types ignore them.
     */
    @OnClick(R.id.edit_input)
    public void onClickEvent(View view) {
        if (fieldType == SignUpFieldType.FECHA_NACIMIENTO) {
            openDatePicker();
        } else if (fieldType == SignUpFieldType.ATTACH_FILES) {
            presenter.openFilePicker();
        }
    }

    /**
     * Shared by the three boxes. Gaining focus opens the picker for date and attachment rows, and
     * losing focus re-checks the value as below.
     */
    @OnFocusChange({R.id.edit_input, R.id.edit_input_valid, R.id.spinner_edit_text})
    public void onFocusChange(View view, boolean hasFocus) {
        if (fieldType == SignUpFieldType.FECHA_NACIMIENTO) {
            if (hasFocus) {
                openDatePicker();
            }
        } else if (fieldType == SignUpFieldType.ATTACH_FILES) {
            if (hasFocus) {
                presenter.openFilePicker();
            }
        } else if (fieldType == SignUpFieldType.CONTRASENNA) {
            if (!hasFocus) {
                // On leaving the first box only the format is checked. Leaving the confirmation
                // also checks the match.
                switch (view.getId()) {
                    case R.id.edit_input:
                        if (!FieldValidators.isValidPassword(editField.getText().toString())) {
                            textInputField.setError(this.itemView.getContext().getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT));
                        } else {
                            textInputField.setError(null);
                        }
                        break;
                    case R.id.edit_input_valid:
                        if (!FieldValidators.isValidPassword(editField.getText().toString()) || !editField.getText().toString().equals(editFieldValid.getText().toString())) {
                            textInputFieldValid.setError(this.itemView.getContext().getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH));
                        } else {
                            textInputFieldValid.setError(null);
                        }
                        break;
                }
            }
        } else if (fieldType == SignUpFieldType.IDENTIFICADOR_EXTERNO) {
            if (!hasFocus) {
                // An empty extra box is treated as an error, as is one that fails the pattern for
                // the chosen kind.
                if (!spinnerEditText.getText().toString().isEmpty() && FieldValidators.matchesPattern(spinnerEditText.getText().toString(), PatternProvider.getPattern(AppUtils.parseIntSafe(selectedValue)))) {
                    spinnerEditText.setError(null);
                } else {
                    spinnerEditText.setError(textInputField.getHint());
                }
            }
        } else if (fieldType == SignUpFieldType.CORREO_ELECTRONICO) {
            if (!hasFocus) {
                // Unlike typing, losing focus accepts an empty email and flags only a malformed or
                // off-list one.
                if (!editField.getText().toString().isEmpty() && (!FieldValidators.isValidEmail(editField.getText().toString()) || !FieldValidators.hasAllowedDomain(editField.getText().toString(), presenter.getModel().getEmailDomains()))) {
                    textInputField.setError(textInputField.getHint());
                } else {
                    textInputField.setError(null);
                }
            }
        } else {
            // Generic rows: a required box flags emptiness only when focus leaves.
            if (textInputField.getHint().toString().endsWith("*")) {
                if (!hasFocus) {
                    if (editField.getText().toString().isEmpty()) {
                        textInputField.setError(textInputField.getHint());
                    } else {
                        textInputField.setError(null);
                    }
                }
            }
        }
        // Unlike afterTextChanged, the listener receives the actual focus state.
        if (validationListener != null) {
            validationListener.onFieldChanged(hasFocus);
        }
    }

    /**
     * The same hint goes to all four widgets, so a trailing "*" from setRequiredFieldLabel marks
     * the row required whichever widget is shown.
     */
    public void setFieldHint(final String hint) {
        textInputField.setHint(hint);
        textInputFieldValid.setHint(hint);
        spinner.setTextInputHint(hint);
        searchableSpinner.setTextInputHint(hint);
    }

    public void setSearchActive(boolean activateSearchSpinnerField) {
        searchableSpinner.setActive(activateSearchSpinnerField);
    }

    /**
     * Used by setAttachedFile to show the chosen file's name.
     */
    private void setFieldText(final String fieldValue) {
        editField.setText(fieldValue);
    }

}
