/*
 * Shows a record's physical items in a PhysicalFrameView. onCreateView inflates the layout, binds
 * the frame view, sets the toolbar title and turns on the options menu, which onCreateOptionsMenu
 * then empties. showPhysicalFrame hands the items and the RecordView to the frame view, so it only
 * works once onCreateView has bound it.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import records.RecordView;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.view.widget.PhysicalFrameView;

import records.PhysicalItems;

public class PhysicalFragment extends BaseFragment {

    @BindView(es.velvitro.paulchartres.R.id.physicalFragment)
    PhysicalFrameView physicalFragment;

    public static PhysicalFragment newInstance() {
        Bundle args = new Bundle();
        PhysicalFragment fragment = new PhysicalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(es.velvitro.paulchartres.R.layout.fragment_physicial, container, false);
        ButterKnife.bind(this, view);

        setToolbarTitle(getString(es.velvitro.paulchartres.R.string.PHYSICAL_TABLE_TITLE));
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    public void showPhysicalFrame(List<PhysicalItems.Item> itemsList, RecordView recordView) {
        // physicalFragment is null until ButterKnife binds it; RecordFragment's showFragment
        // executes pending transactions first, so the view exists by the time bindRecords calls
        // this.
        physicalFragment.showItems(itemsList, recordView);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Clears whatever the menu already holds, so no options appear on this screen.
        if (menu != null) {
            menu.clear();
        }
    }
}
