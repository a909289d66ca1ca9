/*
 * Sets up the inherited filter adapter for the formatoDigital_ss facet, with an empty string, the
 * listener and no hidden facets.
 */
package suggest;

import search.facets.FilterListener;

import search.facets.SearchResultsFilterAdapter;

import java.util.ArrayList;

public class DigitalFormatSearch extends SearchResultsFilterAdapter {
	public DigitalFormatSearch(FilterListener.FacetActionListener listener) {
		super("", listener, true, false);

		hiddenFacets = new ArrayList<>();
		facetKey = "formatoDigital_ss";
	}

}
