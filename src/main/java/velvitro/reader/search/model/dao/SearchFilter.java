/*
 * Holds one search facet as a label, a key and an array of values, built from a FacetResponse,
 * from explicit parts or from a Parcel. Callers read values by position with out-of-range
 * defaults, replace or extend the array, and cap it at 20 entries with limitValues. Two filters
 * are equal when their keys match ignoring case, whatever their values. writeToParcel and the
 * Parcel constructor must keep the same field order: label, key, values.
 */
package velvitro.reader.search.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.search.model.network.response.FacetResponse;

public class SearchFilter implements Parcelable {
    private String label;
    private String key;
    /**
     * The accessors do not null-check it, so after the no-argument constructor it must be set
     * through setValues before use.
     */
    private SearchFilterValue[] values;

    public SearchFilter() {
    }

    public void addValue(SearchFilterValue value) {
        // An empty array is left as is; otherwise the values are copied to a list, the new one is
        // appended, and the list is written into a fresh array one longer, so three values become
        // four.
        if (values.length > 0) {
            List<SearchFilterValue> tmp = new ArrayList<>(Arrays.asList(values));
            tmp.add(value);
            values = new SearchFilterValue[tmp.size()];
            tmp.toArray(values);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SearchFilter) {
            SearchFilter sf = (SearchFilter) obj;
            // Only the keys are compared, case-insensitively: keys "Author" and "author" are equal
            // even when their values differ.
            return sf.getKey().equalsIgnoreCase(this.getKey());
        }
        // The argument is not a SearchFilter here, so Object's identity comparison always gives
        // false.
        return super.equals(obj);
    }

    public void setValues(List<SearchFilterValue> filterValues) {
        values = new SearchFilterValue[filterValues.size()];
        for (int i = 0; i < filterValues.size(); i++) {
            values[i] = filterValues.get(i);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.key);
        dest.writeTypedArray(this.values, flags);
    }

    public SearchFilter(String label, String key, SearchFilterValue[] values) {
        this.label = label;
        this.key = key;
        this.values = values;
    }

    /**
     * Builds one SearchFilterValue per facet value, in the response's order, and uses the facet
     * name as the key.
     */
    public SearchFilter(FacetResponse facetResponse) {
        this.label = facetResponse.getLabel();
        this.key = facetResponse.getName();
        this.values = new SearchFilterValue[facetResponse.getValues().length];
        for (int i = 0; i < values.length; i++) {
            values[i] = new SearchFilterValue(facetResponse.getValues()[i]);
        }
    }

    protected SearchFilter(Parcel in) {
        this.label = in.readString();
        this.key = in.readString();
        this.values = in.createTypedArray(SearchFilterValue.CREATOR);
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public List<SearchFilterValue> getValues() {
        // Arrays.asList is a fixed-size view over the array, so setSelected on an element changes
        // this filter's value, while add or remove throws.
        return Arrays.asList(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchFilter> CREATOR = new Parcelable.Creator<SearchFilter>() {
        @Override
        public SearchFilter createFromParcel(Parcel source) {
            return new SearchFilter(source);
        }

        @Override
        public SearchFilter[] newArray(int size) {
            return new SearchFilter[size];
        }
    };

    public int getValueCountAt(int position) {
        // A position at or past the end gives a count of 0 instead of throwing; with 5 values,
        // position 5 gives 0.
        return position < values.length ? values[position].getCount() : 0;
    }

    public String getValueNameAt(int position) {
        // Negative positions and positions past the end both give an empty name.
        if (position < 0) {
            return "";
        }
        return position < values.length ? values[position].getName() : "";
    }

    public int getValueCount() {
        return values.length;
    }

    // Keeps at most the first 20 values.
    public void limitValues() {
        // For example, 35 values become the first 20, while 8 values stay as an 8-element copy.
        values = Arrays.copyOfRange(values,
                0, Math.min(values.length, 20));
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
