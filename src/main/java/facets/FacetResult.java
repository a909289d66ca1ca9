package facets;

/** A facet value picked for the filters being loaded; both parts stay null when none was picked. */
public class FacetResult {
    private String facetName;
    private String facetValue;

    public String getFacetName() {
        return facetName;
    }

    public String getFacetValue() {
        return facetValue;
    }
}
