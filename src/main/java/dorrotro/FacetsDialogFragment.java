/*
 * Shows a list of strings in an AlertDialog with a title and one OK button. The setters turn the
 * items into text and store them in the fragment's arguments, so the list survives the fragment
 * being recreated; onCreateDialog reads them back from there.
 */
package dorrotro;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.paulchartres.R;

/**
 * Lists the entries behind a filter value: the lists a LISTAS value groups (its tags or facet
 * ids), or the types a search can be narrowed to.
 */
public class FacetsDialogFragment extends DialogFragment {
    private static final String ITEMS = "items";

    public static FacetsDialogFragment newInstance() {
        FacetsDialogFragment fragment = new FacetsDialogFragment();
        // Setters write into this bundle through requireArguments, which throws if no arguments
        // were set, so create the fragment through newInstance.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void setItems(List<?> items) {
        ArrayList<String> texts = new ArrayList<>();
        if (items != null) {
            // String.valueOf turns a null element into the text "null" instead of failing.
            for (Object item : items) texts.add(String.valueOf(item));
        }
        // Each call replaces the stored list, so the last setter called wins.
        requireArguments().putStringArrayList(ITEMS, texts);
    }

    public void setTags(List<String> tags) {
        setItems(tags);
    }

    public void setTypes(List<String> types) {
        setItems(types);
    }

    public void setFacets(List<?> facets) {
        setItems(facets);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // This is null when no setter ran, and an empty list is shown then.
        ArrayList<String> items = requireArguments().getStringArrayList(ITEMS);
        // With a null item listener, tapping an item only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.STRING_SEARCH_FILTERS_TITLE)
                .setItems(items == null ? new String[0] : items.toArray(new String[0]), null)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
