/*
 * Wires the form's listeners in the constructor and refreshes the views in bindAll. Typing goes
 * through writer into the view model's LiveData values, spinner picks go into its frequency and
 * clicks call its methods; bindAll reads nine values back, each under its own slot number, and
 * writes a view only when the value differs, so an edit does not echo back into the field it came
 * from.
 */
package app.databinding2;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import databinding.AddChallengeBinding;
import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

/**
 * The new challenge's form (layout fragment_add_challenge), bound both ways: the title, the goal
 * and the frequency go into the view model as they are changed, and the view model's values come
 * back into the views. The goal's box of the chosen type (hours or titles) is the one shown.
 */
public class FragmentAddChallengeBinding extends AddChallengeBinding {

    public FragmentAddChallengeBinding(DataBindingComponent bindingComponent, View root) {
        // The 9 matches the nine slot numbers, 0 to 8, that bindAll passes to watch.
        super(root, 9);
        root.setTag(null);
        // The suppliers read mViewModel only when text changes, so watchers added here, before any
        // view model is set, write into whichever model is current and do nothing while it is
        // null.
        titleInput.addTextChangedListener(writer(() -> mViewModel == null ? null : mViewModel.getTitle()));
        // Both goal boxes write the same amount value; only the one shown for the chosen type is
        // edited.
        hoursInput.addTextChangedListener(writer(() -> mViewModel == null ? null : mViewModel.getMutableAmount()));
        checkoutsInput.addTextChangedListener(writer(() -> mViewModel == null ? null : mViewModel.getMutableAmount()));
        frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Compares first so the setSelection made in bindAll, which also reaches this
                // listener, does not set the same value again.
                if (mViewModel != null && !Integer.valueOf(position).equals(mViewModel.getFrequency().getValue())) {
                    mViewModel.getFrequency().setValue(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // mViewModel is read at click time, so these listeners follow later setViewModel calls.
        click(typeHours, () -> mViewModel.onClickTypeNumberHours());
        click(typeTitles, () -> mViewModel.onClickTypeTitleSelected());
        click(root.findViewById(R.id.info_button), () -> mViewModel.onClickInfo());
        click(root.findViewById(R.id.decrease_button), () -> mViewModel.decreaseDuration());
        click(root.findViewById(R.id.increase_button), () -> mViewModel.increaseDuration());
        click(endDate, () -> mViewModel.onClickCalendar());
        click(root.findViewById(R.id.cancel_button), () -> mViewModel.onClickCancel());
        click(root.findViewById(R.id.create_button), () -> mViewModel.onClickAddChallenge());
        invalidateAll();
    }

    @Override
    public void setViewModel(AddChallengeViewModel viewModel) {
        mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void bindAll() {
        AddChallengeViewModel vm = mViewModel;
        if (vm == null) {
            return;
        }
        setText(titleInput, watch(0, vm.getTitle()));
        // One amount feeds both goal boxes, so switching type keeps what was typed.
        String amount = watch(1, vm.getMutableAmount());
        setText(hoursInput, amount);
        setText(checkoutsInput, amount);
        Integer prompt = watch(2, vm.getMutablePromptTarget());
        if (prompt != null) {
            goalPrompt.setText(prompt);
            // Example: a prompt of CHALLENGES_CREATION_NUMHOURS shows hoursInput and hides
            // checkoutsInput; any other prompt resource does the reverse.
            boolean hours = prompt == R.string.CHALLENGES_CREATION_NUMHOURS;
            hoursInput.setVisibility(hours ? View.VISIBLE : View.GONE);
            checkoutsInput.setVisibility(hours ? View.GONE : View.VISIBLE);
        }
        Integer background = watch(3, vm.getMutableBkgTypeHours());
        if (background != null) typeHours.setBackgroundResource(background);
        Integer color = watch(4, vm.getMutableTextTypeHours());
        if (color != null) typeHours.setTextColor(getColorFromResource(typeHours, color));
        background = watch(5, vm.getMutableBkgTypeTitle());
        if (background != null) typeTitles.setBackgroundResource(background);
        color = watch(6, vm.getMutableTextTypeTitle());
        if (color != null) typeTitles.setTextColor(getColorFromResource(typeTitles, color));
        endDate.setText(watch(7, vm.getMutableEndDate()));
        Integer frequency = watch(8, vm.getFrequency());
        // Sets the spinner only for a position the adapter holds and that is not already selected;
        // with 3 items a frequency of 3 is skipped, and a null adapter skips it too.
        if (frequency != null && frequencySpinner.getAdapter() != null
                && frequency < frequencySpinner.getAdapter().getCount() && frequencySpinner.getSelectedItemPosition() != frequency) {
            frequencySpinner.setSelection(frequency);
        }
    }

    private static void setText(EditText view, String text) {
        // Null shows as an empty field, and an equal text is left alone so the cursor and any
        // selection stay where the user left them.
        String value = text == null ? "" : text;
        if (!value.equals(view.getText().toString())) {
            view.setText(value);
        }
    }

    private static void click(View view, Runnable action) {
        view.setOnClickListener(v -> action.run());
    }

    /**
     * Lets writer look up the LiveData only when text changes, not when the watcher is made.
     */
    private interface Target {
        MutableLiveData<String> get();
    }

    /** Puts what is typed into the view model's value, when it differs. */
    private static TextWatcher writer(Target target) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Writes only when the text differs, which stops the rebind that follows from
                // writing the same value again.
                MutableLiveData<String> value = target.get();
                if (value != null && !s.toString().equals(value.getValue())) {
                    value.setValue(s.toString());
                }
            }
        };
    }
}
