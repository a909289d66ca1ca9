/*
 * Holds one search suggestion taken from a RecordFilter: a label to show, a type and a value. The
 * type decides which icon and which title string resource belong to the suggestion. Title, author
 * and publisher types are matched case-insensitively, and every other type counts as a subject. It
 * travels in a Parcel as label, type, value.
 */
package velvitro.reader.search.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import es.velvitro.paulchartres.R;

import velvitro.reader.search.model.network.response.RecordFilter;

public class SearchSuggest implements Parcelable {
    /**
     * All three are final, and type must be non-null for the resource lookups.
     */
    final String label, type, value;

    public int getIconResId() {
        // The checks run in order and the first match wins; for example "FNDPARTAUTHOR_SS" still
        // selects the user icon.
        if (type.equalsIgnoreCase("fndPartTitle_ss")) {
            return R.drawable.i_title_24;
        }
        if (type.equalsIgnoreCase("fndPartAuthor_ss")) {
            return R.drawable.i_user_24;
        }
        if (type.equalsIgnoreCase("fndPartPublisher_ss")) {
            return R.drawable.i_publisher_24;
        }
        return R.drawable.i_subject_24;
    }

    /**
     * Uses the same type tests as getIconResId, so a suggestion's icon and title always agree.
     */
    public int getTitleResId() {
        if (type.equalsIgnoreCase("fndPartTitle_ss")) {
            return R.string.STRING_TITLE;
        }
        if (type.equalsIgnoreCase("fndPartAuthor_ss")) {
            return R.string.STRING_AUTHOR;
        }
        if (type.equalsIgnoreCase("fndPartPublisher_ss")) {
            return R.string.STRING_SEARCH_PUBLISHER;
        }
        return R.string.STRING_SEARCH_SUBJECT;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.label);
        dest.writeString(this.type);
        dest.writeString(this.value);
    }

    public SearchSuggest(RecordFilter filter) {
        this.label = filter.getLabel();
        this.type = filter.getFilter();
        // The value is the filter's record id.
        this.value = filter.getRecordId();
    }

    /**
     * Private, so parcelled instances are restored only through CREATOR.
     */
    private SearchSuggest(Parcel in) {
        this.label = in.readString();
        this.type = in.readString();
        this.value = in.readString();
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchSuggest> CREATOR = new Parcelable.Creator<SearchSuggest>() {
        @Override
        public SearchSuggest createFromParcel(Parcel source) {
            return new SearchSuggest(source);
        }

        @Override
        public SearchSuggest[] newArray(int size) {
            return new SearchSuggest[size];
        }
    };

    public String getValue() {
        return value;
    }
}
