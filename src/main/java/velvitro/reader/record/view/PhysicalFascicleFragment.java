/*
 * Shows a record's physical fascicles as header groups in a RecyclerView. onAttach keeps the
 * parent fragment as the RecordPresenter when it is one. onCreateView binds the RecyclerView and
 * has GetRecordUseCase build the adapter with that presenter. showFascicles groups the flat list
 * and installs it, so it must come after onCreateView, where the adapter and RecyclerView are set.
 * Snackbar requests are passed up to the presenter.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import content.GetRecordUseCase;

import records.RecordPresenter;

import fascicles.FascicleGroup;

import listeners.FascicleListener;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter;

import records.PhysicalItems;

public class PhysicalFascicleFragment extends BaseFragment implements FascicleListener {

    /**
     * Each instance has its own adapter; onCreateView creates it, and showFascicles fills it.
     */
    private PhysicalFascicleRecyclerAdapter fascicleAdapter;

    @BindView(es.velvitro.paulchartres.R.id.recyclePhysical)
    RecyclerView recycleFascicle;

    /**
     * Set only when the parent fragment implements RecordPresenter; otherwise it stays null and is
     * still handed to GetRecordUseCase in onCreateView.
     */
    private RecordPresenter callback;

    public static PhysicalFascicleFragment newInstance() {
        Bundle args = new Bundle();
        PhysicalFascicleFragment fragment = new PhysicalFascicleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Groups consecutive fascicles that share the same header into one collection each.
    private List<FascicleGroup> buildFascicleItems(List<PhysicalItems.Fascicle> fascicles) {
        // Each header change closes the current group. For example, headers A, A, B, A give three
        // groups: A with two items, B with one, then A with one, because equal headers that are
        // not adjacent are not merged.
        List<FascicleGroup> collections = new ArrayList<>();
        List<FascicleGroup.Item> childItems = new ArrayList<>();

        FascicleGroup firstCollection = new FascicleGroup();
        // get(0) throws on an empty list, so callers must pass at least one fascicle.
        firstCollection.setHeader(fascicles.get(0).getHeader());

        for (PhysicalItems.Fascicle item : fascicles) {
            // equals is called on each item's header, so a null header throws here.
            if(!item.getHeader().equals(firstCollection.getHeader())) {
                firstCollection.setItems(childItems);
                collections.add(firstCollection);

                childItems = new ArrayList<>();
                firstCollection = new FascicleGroup();
                firstCollection.setHeader(item.getHeader());
            }

            childItems.add(new FascicleGroup.Item(item.getId(), item.getName()));
        }

        // The last open group is only added here, after the loop; without these two lines the
        // final header's items would be lost.
        firstCollection.setItems(childItems);
        collections.add(firstCollection);

        return collections;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof RecordPresenter) {
            callback = (RecordPresenter) getParentFragment();
        }
    }

    public void showFascicles(List<PhysicalItems.Fascicle> fascicles) {
        fascicleAdapter.setItems(buildFascicleItems(fascicles));

        recycleFascicle.setVisibility(View.VISIBLE);
        // The layout manager and adapter are set again on every call, so a repeated showFascicles,
        // as RecordFragment's onResume makes, replaces the display with the newly grouped items.
        recycleFascicle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleFascicle.setAdapter(fascicleAdapter);
        // The list does not take part in nested scrolling with its parents.
        recycleFascicle.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(es.velvitro.paulchartres.R.layout.fragment_fascicle_and_descendient, container, false);
        ButterKnife.bind(this, view);

        // Reads callback, so onAttach must already have run.
        fascicleAdapter = new GetRecordUseCase(callback, getContext()).createAdapter(this);

        setToolbarTitle(getString(es.velvitro.paulchartres.R.string.PHYSICAL_FASCICLES_TABLE_TITLE));
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause(){
        super.onPause();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        // Removes any entries already in the menu, so this screen shows no options even though
        // setHasOptionsMenu is on.
        if (menu != null) {
            menu.clear();
        }
    }

    /**
     * Selection is ignored here.
     */
    @Override
    public void onFascicleSelected(String fascicleId) {}

    @Override
    public void showSnackbar(String message){
        callback.showSnackbar(message);
    }
}
