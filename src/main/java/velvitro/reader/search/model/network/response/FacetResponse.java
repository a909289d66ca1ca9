/*
 * Holds one facet of a search response as Gson reads it from JSON: a name, a display label and an
 * array of values, each with a name, an icon id and an integer. Field initializers supply
 * empty-string and zero defaults when a key is absent.
 */
package velvitro.reader.search.model.network.response;

import com.google.gson.annotations.SerializedName;

public class FacetResponse {

    @SerializedName("name")
    String name = "";

    /**
     * No default here, so this stays null when the JSON has no "values" key.
     */
    @SerializedName("values")
    FacetValue[] values;

    @SerializedName("label")
    String label = "";

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public FacetValue[] getValues() {
        return values;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public static class FacetValue {

        @SerializedName("name")
        String name = "";

        @SerializedName("iconId")
        String iconId = "";

        @SerializedName("value")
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
