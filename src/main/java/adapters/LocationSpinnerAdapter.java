package adapters;

import android.content.Context;

import es.velvitro.paulchartres.R;

/** The location options of the sign-up form. */
public class LocationSpinnerAdapter extends OptionsSpinnerAdapter {
    public LocationSpinnerAdapter(Context context) {
        super(context, fromArrays(context, R.array.location_labels, R.array.location_values));
    }
}
