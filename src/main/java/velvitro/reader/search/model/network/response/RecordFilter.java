/*
 * Gson model for one record filter entry, holding a label, a filter string and a record id, each
 * left as an empty string when its JSON key is absent.
 */
package velvitro.reader.search.model.network.response;

import com.google.gson.annotations.SerializedName;

public class RecordFilter {

    @SerializedName("label")
    String label = "";

    @SerializedName("filter")
    String filter = "";

    @SerializedName("recordId")
    String recordId = "";

    public String getFilter() {
        return filter;
    }

    public String getLabel() {
        return label;
    }

    public String getRecordId() {
        return recordId;
    }
}
