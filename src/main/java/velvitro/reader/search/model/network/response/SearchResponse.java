/*
 * Top-level search result as Gson reads it: a total count plus arrays of records, facets and
 * record ids.
 */
package velvitro.reader.search.model.network.response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import records.RecordResponse;

import com.google.gson.annotations.SerializedName;

public class SearchResponse {

    @SerializedName("total")
    int total = 0;

    @SerializedName("records")
    RecordResponse[] records;

    @SerializedName("facets")
    FacetResponse[] facets;

    @SerializedName("recordIds")
    Integer[] recordIds;

    /**
     * Each list getter turns a missing array into a new empty ArrayList, so callers get no null; a
     * present array comes back as a fixed-size Arrays.asList view over it.
     */
    public List<FacetResponse> getFacets() {
        return this.facets == null ? new ArrayList<>() : Arrays.asList(this.facets);
    }

    public List<Integer> getRecordIds() {
        return this.recordIds == null ? new ArrayList<>() : Arrays.asList(this.recordIds);
    }

    public List<RecordResponse> getRecords() {
        return this.records == null ? new ArrayList<>() : Arrays.asList(this.records);
    }

    /**
     * Read directly from the JSON "total" key, not computed from the records array.
     */
    public int getTotal() {
        return total;
    }
}
