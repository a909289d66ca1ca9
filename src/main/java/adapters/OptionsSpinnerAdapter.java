/*
 * Backs a Spinner with a list of SpinnerOption pairs, built from two parallel string arrays or
 * from document ids looked up in document_types. The prompt row shifts every option down by one,
 * so getCount, getItem and getView all offset by 1. getDropDownView reuses getView, so the open
 * list and the closed spinner show rows the same way.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.paulchartres.R;
import options.SpinnerOption;

/**
 * A sign-up drop-down list: position 0 is the prompt (value ""), then the options. An item is its
 * value (what the form sends); the list shows its label.
 */
public class OptionsSpinnerAdapter extends BaseAdapter {
    private final Context context;
    private final List<SpinnerOption> options = new ArrayList<>();
    /**
     * Empty until setPrompt runs; setPrompt also rebinds, so that row 0 shows the new text.
     */
    private String prompt = "";

    public OptionsSpinnerAdapter(Context context, List<SpinnerOption> options) {
        this.context = context;
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not reach it.
        this.options.addAll(options);
    }

    /** The kinds of identity document with these ids (see R.array.document_types). */
    public OptionsSpinnerAdapter(Context context, String[] documentIds) {
        this(context, documents(context, documentIds));
    }

    private static List<SpinnerOption> documents(Context context, String[] ids) {
        String[] labels = context.getResources().getStringArray(R.array.document_types);
        List<SpinnerOption> options = new ArrayList<>();
        for (String id : ids) {
            // Ids are 1-based indexes into document_types, so id " 2" takes the second label after
            // trimming. Integer.parseInt throws NumberFormatException on an id that is not
            // numeric.
            int index = Integer.parseInt(id.trim()) - 1;
            // An id outside the array, such as "0" or one past its length, keeps its own trimmed
            // text as the label.
            options.add(new SpinnerOption(index >= 0 && index < labels.length ? labels[index] : id.trim(), id.trim()));
        }
        return options;
    }

    protected static List<SpinnerOption> fromArrays(Context context, int labelsRes, int valuesRes) {
        String[] labels = context.getResources().getStringArray(labelsRes);
        String[] values = context.getResources().getStringArray(valuesRes);
        List<SpinnerOption> options = new ArrayList<>();
        // The loop walks the labels: a values array shorter than the labels throws
        // ArrayIndexOutOfBoundsException, and extra values are ignored.
        for (int i = 0; i < labels.length; i++) {
            options.add(new SpinnerOption(labels[i], values[i]));
        }
        return options;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no options the spinner still has one row, the prompt.
        return options.size() + 1;
    }

    @Override
    public String getItem(int position) {
        // Position 3 returns the value of the option at index 2.
        return position == 0 ? "" : options.get(position - 1).getValue();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused only when it is a TextView, because the inflated row is cast to
        // one.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(R.layout.spinner_textview, parent, false);
        view.setText(position == 0 ? prompt : options.get(position - 1).getLabel());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
