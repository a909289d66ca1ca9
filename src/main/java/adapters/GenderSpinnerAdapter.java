package adapters;

import android.content.Context;

import es.velvitro.paulchartres.R;

/** The gender options of the sign-up form. */
public class GenderSpinnerAdapter extends OptionsSpinnerAdapter {
    public GenderSpinnerAdapter(Context context) {
        super(context, fromArrays(context, R.array.gender_labels, R.array.gender_values));
    }
}
