/*
 * Collects one page of search output: the total hit count, Record objects, SearchFilter facets and
 * the record ids. The SearchResponse constructor converts each part element by element. The Parcel
 * constructor restores all of these except rawFilters, which is not written to the parcel and so
 * is null after a round trip. Getters turn missing arrays into empty results, and trimFilters caps
 * each filter's values.
 */
package velvitro.reader.search.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.search.model.network.response.FacetResponse;
import velvitro.reader.search.model.network.response.SearchResponse;

public class SearchResults implements Parcelable {
    private int total = 0;
    private Record[] records;
    private SearchFilter[] filters;
    private int[] recordIds;
    /**
     * Package-visible and set only by the SearchResponse constructor.
     */
    List<FacetResponse> rawFilters;

    public SearchResults() {
    }

    public List<Record> getRecords() {
        // Returns a fixed-size view over the array when records are present, so element changes
        // write through; otherwise a new empty list.
        return (records != null) ? Arrays.asList(records) : new ArrayList<>();
    }

    public void trimFilters() {
        for (SearchFilter filter : getFilters()) {
            // Filters keyed exactly "listas_ls" keep all their values; unlike SearchFilter.equals,
            // this comparison is case-sensitive. Every other filter keeps at most 20.
            if(!filter.getKey().equals("listas_ls")){
                filter.limitValues();
            }
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeTypedArray(this.records, flags);
        dest.writeTypedArray(this.filters, flags);
        dest.writeIntArray(this.recordIds);
    }

    public SearchResults(SearchResponse searchResponse) {
        // A null response leaves total at 0 and all arrays null, which the getters report as
        // empty.
        if (searchResponse != null) {
            this.total = searchResponse.getTotal();
            this.records = new Record[searchResponse.getRecords().size()];
            for (int i = 0; i < records.length; i++) {
                records[i] = new Record(searchResponse.getRecords().get(i));
            }
            this.rawFilters = searchResponse.getFacets();
            // Filters are built from the facet list kept in rawFilters, one per facet in the same
            // order.
            this.filters = new SearchFilter[rawFilters.size()];
            for (int i = 0; i < filters.length; i++) {
                this.filters[i] = new SearchFilter(rawFilters.get(i));
            }
            this.recordIds = new int[searchResponse.getRecordIds().size()];
            for (int i = 0; i < recordIds.length; i++) {
                // Each Integer from the response list is unboxed into the int array.
                this.recordIds[i] = searchResponse.getRecordIds().get(i);
            }
        }
    }

    protected SearchResults(Parcel in) {
        this.total = in.readInt();
        this.records = in.createTypedArray(Record.CREATOR);
        this.filters = in.createTypedArray(SearchFilter.CREATOR);
        this.recordIds = in.createIntArray();
    }

    public static final Parcelable.Creator<SearchResults> CREATOR = new Parcelable.Creator<SearchResults>() {
        @Override
        public SearchResults createFromParcel(Parcel source) {
            return new SearchResults(source);
        }

        @Override
        public SearchResults[] newArray(int size) {
            return new SearchResults[size];
        }
    };

    public List<SearchFilter> getFilters() {
        return (filters == null) ? new ArrayList<>() : Arrays.asList(filters);
    }

    public int[] getRecordIds() {
        // Returns the stored array itself, not a copy, so callers share it.
        return (recordIds == null) ? new int[0] : recordIds;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setFilters(SearchFilter[] filters) {
        this.filters = filters;
    }

    public void setRecordIds(int[] recordIds) {
        this.recordIds = recordIds;
    }

    public void setRecords(Record[] records) {
        this.records = records;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
