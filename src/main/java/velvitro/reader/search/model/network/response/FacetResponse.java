package velvitro.reader.search.model.network.response;

import y9.c_2;

/**
 * Search facet. Strings start empty, but values starts null and stays null when no array is set.
 */
public class FacetResponse {

    @c_2("name")
    String name = "";

    @c_2("values")
    FacetValue[] values;

    @c_2("label")
    String label = "";

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw array, which may be null. SearchResponse getters wrap theirs instead.
     */
    public FacetValue[] getValues() {
        return values;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public static class FacetValue {

        @c_2("name")
        String name = "";

        @c_2("iconId")
        String iconId = "";

        @c_2("value")
        int value = 0;

        public String getIconId() {
            return iconId;
        }

        public String getName() {
            return name;
        }

        public int getValue() {
            return value;
        }
    }
}
