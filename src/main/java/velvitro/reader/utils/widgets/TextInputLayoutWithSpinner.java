package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.content.ContextCompat;

/**
 * A form field whose value is picked from a drop-down list: a hint above the list and an error
 * line under it. Each pick is reported with the text of the picked entry and its position.
 */
public class TextInputLayoutWithSpinner extends LinearLayout {

    public interface SpinnerListener {
        void onOptionSelected(String option, int position);

        void onSelectionCleared();
    }

    private final TextView hintView;
    private final AppCompatSpinner spinner;
    private final TextView errorView;
    private SpinnerListener listener;

    public TextInputLayoutWithSpinner(Context context) {
        this(context, null);
    }

    public TextInputLayoutWithSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        hintView = new TextView(context);
        spinner = new AppCompatSpinner(context);
        errorView = new TextView(context);
        errorView.setTextColor(ContextCompat.getColor(context, com.google.android.material.R.color.design_default_color_error));
        errorView.setVisibility(GONE);
        addView(hintView);
        addView(spinner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(errorView);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onOptionSelected(String.valueOf(parent.getItemAtPosition(position)), position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (listener != null) {
                    listener.onSelectionCleared();
                }
            }
        });
    }

    public void setListener(SpinnerListener listener) {
        this.listener = listener;
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    /** The number of entries of the list. */
    public int getSize() {
        return spinner.getAdapter() == null ? 0 : spinner.getAdapter().getCount();
    }

    /** Picks the entry whose text is the value, ignoring case; nothing changes when none is. */
    public void setDefaultValue(String value) {
        for (int i = 0; i < getSize(); i++) {
            if (String.valueOf(spinner.getAdapter().getItem(i)).equalsIgnoreCase(value)) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    public void setTextInputHint(String hint) {
        hintView.setText(hint);
    }

    public CharSequence getError() {
        return errorView.getVisibility() == VISIBLE ? errorView.getText() : null;
    }

    /** Shows the error under the list, or hides it when null. */
    public void setError(CharSequence error) {
        errorView.setText(error);
        errorView.setVisibility(error == null ? GONE : VISIBLE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        spinner.setEnabled(enabled);
    }
}
