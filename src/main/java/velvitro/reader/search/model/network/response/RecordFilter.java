package velvitro.reader.search.model.network.response;

import y9.c_2;

/**
 * Label, filter and record id all start empty rather than null.
 */
public class RecordFilter {

    @c_2("label")
    String label = "";

    @c_2("filter")
    String filter = "";

    @c_2("recordId")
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
