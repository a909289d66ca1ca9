/*
 * Connects NavigationContentFragment to its inflated layout. It looks up the list and the root
 * layout by id, stores them in the fragment's fields and sends list item clicks to the fragment's
 * onItemClick. unbind undoes all of this, and it may be called only once.
 */
package velvitro.reader.reader.navigationContent.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.paulchartres.R;

public class NavigationContentFragment_ViewBinding implements Unbinder {
    private NavigationContentFragment target;

    /**
     * Holds the list separately so unbind can still remove the click listener after the fragment's
     * mListView field has been cleared.
     */
    private View lstNavItemsView;

    public NavigationContentFragment_ViewBinding(final NavigationContentFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description text
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.lstNavItems, "field 'mListView' and method 'onItemClick'");
        target.mListView = Utils.castView(view, R.id.lstNavItems, "field 'mListView'", ListView.class);
        lstNavItemsView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        NavigationContentFragment target = this.target;
        // A null target means unbind already ran, so a second call fails fast with
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mListView = null;
        target.clMain = null;

        ((AdapterView<?>) lstNavItemsView).setOnItemClickListener(null);
        lstNavItemsView = null;
    }
}
