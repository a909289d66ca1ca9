/*
 * Lists the physical descendants of a record and opens the one the user picks. onAttach takes a
 * RecordPresenter parent as callbacks. onCreateView then builds the adapter through
 * GetRecordUseCase with this fragment as click listener, so showDescendants needs the view to be
 * created first. Picks from the list arrive in onDescendantSelected or onRecordSelected, and both
 * pass the id to callbacks.openRecord.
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

import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.presenter.adapter.PhysicalDescendantsRecyclerAdapter;

import records.PhysicalItems;

import content.GetRecordUseCase;

import records.RecordPresenter;

import itemlisteners.OnDescendantClickListener;

import androidx.core.content.ContextCompat;

public class PhysicalDescendantFragment extends BaseFragment
    implements OnDescendantClickListener {

  @BindView(es.velvitro.paulchartres.R.id.recyclePhysical)
  RecyclerView recyclePhysical;
  /**
   * Each instance has its own adapter. Every onCreateView replaces it.
   */
  private PhysicalDescendantsRecyclerAdapter adapter;
  /**
   * Set only when the parent fragment is a RecordPresenter, and null otherwise.
   */
  private RecordPresenter callbacks;

  public static PhysicalDescendantFragment newInstance() {
    Bundle args = new Bundle();
    PhysicalDescendantFragment fragment = new PhysicalDescendantFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    if (getParentFragment() instanceof RecordPresenter) {
      this.callbacks = (RecordPresenter) getParentFragment();
    }
  }

  public void showDescendants(List<PhysicalItems.Descendant> descendants) {
    // Items go into the adapter before it is attached. The layout manager and adapter are set
    // again on every call.
    adapter.setItems(descendants);
    recyclePhysical.setVisibility(View.VISIBLE);
    recyclePhysical.setLayoutManager(new LinearLayoutManager(getContext()));
    recyclePhysical.setAdapter(adapter);

    androidx.recyclerview.widget.DividerItemDecoration lineDivider = new androidx.recyclerview.widget.DividerItemDecoration(
        context,
        LinearLayoutManager.VERTICAL);
    lineDivider.setDrawable(
        ContextCompat.getDrawable(
            context, es.velvitro.paulchartres.R.drawable.line_divider
        ));
    // A divider is built on every call but added only while the list has no decoration, so
    // repeated calls don't stack lines between rows.
    if (recyclePhysical.getItemDecorationCount() == 0) {
      recyclePhysical.addItemDecoration(lineDivider);
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {

    View view = inflater.inflate(
        es.velvitro.paulchartres.R.layout.fragment_fascicle_and_descendient, container, false
    );
    ButterKnife.bind(this, view);
    // callbacks comes from onAttach, which the fragment lifecycle runs before onCreateView.
    adapter = new GetRecordUseCase(
        this.callbacks, getContext()).getDescendantsAdapter(this);
    setTitle(getString(es.velvitro.paulchartres.R.string.PHYSICAL_LOWER_LEVEL_TITLE));
    setHasOptionsMenu(true);
    return view;
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // Clearing the menu leaves this page with no menu items while setHasOptionsMenu is on.
    if (menu != null) {
      menu.clear();
    }
  }

  @Override public void onPause() {
    super.onPause();
  }

  /**
   * Both selection callbacks open the given record id through the parent presenter.
   */
  @Override public void onDescendantSelected(String recordID) {
    callbacks.openRecord(recordID);
  }

  @Override
  public void onRecordSelected(String recordID) {
    callbacks.openRecord(recordID);
  }
}
