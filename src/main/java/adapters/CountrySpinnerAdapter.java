package adapters;

import android.content.Context;

import es.velvitro.paulchartres.R;

/** The country options of the sign-up form. */
public class CountrySpinnerAdapter extends OptionsSpinnerAdapter {
    public CountrySpinnerAdapter(Context context) {
        super(context, fromArrays(context, R.array.country_labels, R.array.country_values));
    }
}
