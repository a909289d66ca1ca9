/*
 * Immutable parcelable bundle of a results screen's inputs, passed between screens and rebuilt by
 * Android. writeToParcel and the Parcel constructor must keep the same field order and types,
 * because a Parcel is read back by position. Adding, removing or moving a field on only one side
 * shifts every later read.
 */
package velvitro.reader.search.view.searchResult.bundle;

import android.os.Parcel;
import android.os.Parcelable;

import velvitro.reader.search.model.dao.SearchFilter;
import velvitro.reader.search.model.dao.SearchFilterValue;
import velvitro.reader.search.model.dao.SearchResults;

/**
 * What a results screen shows: the search text and type, the filter value and filter it came
 * from, the first results, and how it was reached.
 */
public class SearchResultParameters implements Parcelable {
    private final String searchText;
    private final String searchType;
    private final SearchFilterValue searchFilter;
    private final String searchFilterLabel;
    /**
     * The first results. A screen opened with them shows them without searching again; the value
     * is null when none were passed.
     */
    private final SearchResults results;
    private final SearchFilter filter;
    private final String selectedSearchType;
    /**
     * Each of the three flags travels as one byte, 1 for true and 0 for false.
     */
    private final boolean filtered;
    private final boolean hasSuggestions;
    private final boolean shouldGTM;

    public SearchResultParameters(String searchText, String searchType, SearchFilterValue searchFilter,
                                  String searchFilterLabel, SearchResults results, SearchFilter filter,
                                  String selectedSearchType, boolean filtered, boolean hasSuggestions,
                                  boolean shouldGTM) {
        this.searchText = searchText;
        this.searchType = searchType;
        this.searchFilter = searchFilter;
        this.searchFilterLabel = searchFilterLabel;
        this.results = results;
        this.filter = filter;
        this.selectedSearchType = selectedSearchType;
        this.filtered = filtered;
        this.hasSuggestions = hasSuggestions;
        this.shouldGTM = shouldGTM;
    }

    /**
     * Reads in exactly the order writeToParcel writes: strings and parcelables interleaved, then
     * the three flag bytes.
     */
    protected SearchResultParameters(Parcel in) {
        searchText = in.readString();
        searchType = in.readString();
        // Each nested parcelable is read with its own class's loader, so the Parcel can create it.
        searchFilter = in.readParcelable(SearchFilterValue.class.getClassLoader());
        searchFilterLabel = in.readString();
        results = in.readParcelable(SearchResults.class.getClassLoader());
        filter = in.readParcelable(SearchFilter.class.getClassLoader());
        selectedSearchType = in.readString();
        // Any nonzero byte reads as true.
        filtered = in.readByte() != 0;
        hasSuggestions = in.readByte() != 0;
        shouldGTM = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(searchText);
        dest.writeString(searchType);
        dest.writeParcelable(searchFilter, flags);
        dest.writeString(searchFilterLabel);
        dest.writeParcelable(results, flags);
        dest.writeParcelable(filter, flags);
        dest.writeString(selectedSearchType);
        dest.writeByte((byte) (filtered ? 1 : 0));
        dest.writeByte((byte) (hasSuggestions ? 1 : 0));
        dest.writeByte((byte) (shouldGTM ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0 means the contents hold no special objects such as file descriptors.
        return 0;
    }

    /**
     * Android looks up this field by name to rebuild the object, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Creator<SearchResultParameters> CREATOR = new Creator<SearchResultParameters>() {
        @Override
        public SearchResultParameters createFromParcel(Parcel source) {
            return new SearchResultParameters(source);
        }

        @Override
        public SearchResultParameters[] newArray(int size) {
            // Used by the framework when it rebuilds arrays of these parameters.
            return new SearchResultParameters[size];
        }
    };

    public String getSearchText() {
        return searchText;
    }

    public String getSearchType() {
        return searchType;
    }

    public SearchFilterValue getSearchFilter() {
        return searchFilter;
    }

    public String getSearchFilterLabel() {
        return searchFilterLabel;
    }

    public SearchResults getResults() {
        return results;
    }

    public SearchFilter getFilter() {
        return filter;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public boolean hasSuggestions() {
        return hasSuggestions;
    }
}
