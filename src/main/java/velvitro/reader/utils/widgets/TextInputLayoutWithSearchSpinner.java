package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import options.SpinnerOption;

/**
 * A form field whose value is picked from a long list: while searching is active the typed text
 * narrows the list down to the labels that contain it; otherwise a tap opens the whole list.
 * A pick is reported with the option's value, that value as a number (0 when it is not one) and
 * the option's position in the list; emptying the field clears the pick.
 */
public class TextInputLayoutWithSearchSpinner extends TextInputLayout {

    public interface SearchSpinnerListener {
        void onItemSelected(String selectedId, int id, int position);

        void onSelectionCleared();
    }

    private final MaterialAutoCompleteTextView field;
    private final List<SpinnerOption> items = new ArrayList<>();
    private SearchSpinnerListener listener;
    private boolean active = true;
    private boolean picking = false;

    public TextInputLayoutWithSearchSpinner(Context context) {
        this(context, null);
    }

    public TextInputLayoutWithSearchSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        field = new MaterialAutoCompleteTextView(getContext());
        field.setThreshold(1);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        field.setOnItemClickListener((parent, view, position, id) ->
                select(labels().indexOf(String.valueOf(parent.getItemAtPosition(position)))));
        field.setOnClickListener(v -> {
            if (!active) {
                field.showDropDown();
            }
        });
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!picking && s.length() == 0 && listener != null) {
                    listener.onSelectionCleared();
                }
            }
        });
        setActive(true);
    }

    public void setListener(SearchSpinnerListener listener) {
        this.listener = listener;
    }

    /** Fills the list and picks the entry at selectedIndex when there is one. */
    public void setItems(List<SpinnerOption> options, int selectedIndex) {
        items.clear();
        items.addAll(options);
        field.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, labels()));
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            select(selectedIndex);
        }
    }

    public int getSize() {
        return items.size();
    }

    /** Picks the option whose value or label is the given text, ignoring case. */
    public void setDefaultValue(String value) {
        for (int i = 0; i < items.size(); i++) {
            SpinnerOption option = items.get(i);
            if (option.getValue().equalsIgnoreCase(value) || option.getLabel().equalsIgnoreCase(value)) {
                select(i);
                return;
            }
        }
    }

    public void setTextInputHint(String hint) {
        setHint(hint);
    }

    /** With search off the field can't be typed in, and a tap opens the whole list. */
    public void setActive(boolean active) {
        this.active = active;
        field.setInputType(active ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
        field.setFocusable(active);
        field.setFocusableInTouchMode(active);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // TextInputLayout's own constructor calls this before the field is made.
        if (field != null) {
            field.setEnabled(enabled);
        }
    }

    private void select(int position) {
        if (position < 0) {
            return;
        }
        SpinnerOption option = items.get(position);
        picking = true;
        field.setText(option.getLabel(), false);
        picking = false;
        if (listener != null) {
            listener.onItemSelected(option.getValue(), numberOf(option.getValue()), position);
        }
    }

    private List<String> labels() {
        List<String> labels = new ArrayList<>();
        for (SpinnerOption option : items) {
            labels.add(option.getLabel());
        }
        return labels;
    }

    private static int numberOf(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
