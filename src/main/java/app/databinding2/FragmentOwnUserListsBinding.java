/*
 * Drives the favorites section and the own-lists controls from an OwnUserListsViewModel. Dirty
 * bits in mDirtyFlags say what changed: 0x1 the favorites LiveData, 0x2 the empty-favorites
 * visibility LiveData, 0x4 the model, 0x8 everything. executeBindings takes and clears the bits
 * under the lock and runs only the blocks whose mask hits a set bit. The two empty states are
 * wrapped in small holder classes rather than child bindings, so they hold plain views with no
 * bindings of their own.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import es.velvitro.paulchartres.R;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;

/**
 * Binding of fragment_own_user_lists, the "my lists" page of the lists hub: the favorites (header,
 * records, empty state) and the own lists (rows, empty state, new list button).
 */
public class FragmentOwnUserListsBinding extends ViewDataBinding {
  /**
   * Gives each id its slot in the array that mapBindings fills; slot 0 is the root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.favorites_header, 1);
    sViewsWithIds.put(R.id.my_user_list_favorites_count, 2);
    sViewsWithIds.put(R.id.rv_favorites, 3);
    sViewsWithIds.put(R.id.empty_favorites, 4);
    sViewsWithIds.put(R.id.add_list_button, 5);
    sViewsWithIds.put(R.id.my_user_list_favorites_rv, 6);
    sViewsWithIds.put(R.id.empty_user_lists, 7);
    sViewsWithIds.put(R.id.pb_loading, 8);
  }

  /** The empty state of the favorites (view_empty_favorites). */
  public static final class EmptyFavorites {
    public final View root;
    public final TextView title;
    public final Button btnSearch;

    /**
     * title and btn_search are searched for only inside the included root.
     */
    EmptyFavorites(View root) {
      this.root = root;
      this.title = root.findViewById(R.id.title);
      this.btnSearch = root.findViewById(R.id.btn_search);
    }

    public View getRoot() {
      return root;
    }
  }

  /** The empty state of the own lists (view_empty_user_lists). */
  public static final class EmptyUserLists {
    public final TextView root;
    public final TextView userSectionTitle;

    EmptyUserLists(TextView root) {
      this.root = root;
      // The same TextView serves as root and as title; no separate lookup is done.
      this.userSectionTitle = root;
    }

    public View getRoot() {
      return root;
    }
  }

  public final View favoritesHeader;
  public final TextView myUserListFavoritesCount;
  public final RecyclerRecordsView rvFavorites;
  public final EmptyFavorites emptyFavorites;
  public final Button addListButton;
  public final RecyclerView myUserListFavoritesRv;
  public final EmptyUserLists emptyUserLists;
  public final ProgressBar pbLoading;
  protected OwnUserListsViewModel mViewModel;

  public FragmentOwnUserListsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private FragmentOwnUserListsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed slots: favorites in slot 0 and the empty-favorites visibility in slot 1.
    super(bindingComponent, root, 2);
    favoritesHeader = (View) bindings[1];
    myUserListFavoritesCount = (TextView) bindings[2];
    rvFavorites = (RecyclerRecordsView) bindings[3];
    // Slot 4 is the include root of the favorites empty state, wrapped so its inner views are
    // found once.
    emptyFavorites = new EmptyFavorites((View) bindings[4]);
    addListButton = (Button) bindings[5];
    myUserListFavoritesRv = (RecyclerView) bindings[6];
    emptyUserLists = new EmptyUserLists((TextView) bindings[7]);
    pbLoading = (ProgressBar) bindings[8];
    setRootTag(root);
    invalidateAll();
  }

  public static FragmentOwnUserListsBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the caller attaches the returned root.
    return new FragmentOwnUserListsBinding(null, inflater.inflate(R.layout.fragment_own_user_lists, null, false));
  }

  public OwnUserListsViewModel getViewModel() {
    return mViewModel;
  }

  public void setViewModel(OwnUserListsViewModel viewModel) {
    mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x4 triggers all three blocks in executeBindings, since each mask includes it.
      mDirtyFlags |= 0x4L;
    }
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces all bits with 0x8, which every mask also covers, so the next pass rebinds
      // everything.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only whole-value changes (fieldId 0) from slots 0 and 1 are handled. Example: a favorites
    // update from slot 0 sets 0x1.
    if (fieldId != 0 || localFieldId > 1) return false;
    synchronized (this) {
      mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
    }
    return true;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OwnUserListsViewModel vm = mViewModel;
    // 0xc means the model changed or everything is invalid, so a LiveData change alone never
    // resets the adapter or listeners. With no model, the adapter and both listeners are set to
    // null.
    if ((dirtyFlags & 0xcL) != 0) {
      myUserListFavoritesRv.setAdapter(vm != null ? vm.getAdapter() : null);
      favoritesHeader.setOnClickListener(vm != null ? v -> vm.openFavorites() : null);
      addListButton.setOnClickListener(vm != null ? v -> vm.addList() : null);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      LiveData<List<RecordAdapterModel>> favorites = vm != null ? vm.getFavorites() : null;
      // Re-registering slot 0 moves observation to the current model's LiveData; with null, it
      // stops observing.
      updateLiveDataRegistration(0, favorites);
      List<RecordAdapterModel> records = favorites != null ? favorites.getValue() : null;
      // A null value keeps whatever records the list already shows.
      if (records != null) rvFavorites.setRecordItems(records);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      LiveData<Integer> empty = vm != null ? vm.getVisibilityEmptyFavorites() : null;
      updateLiveDataRegistration(1, empty);
      Integer visibility = empty != null ? empty.getValue() : null;
      // Only the exact value View.VISIBLE counts as empty. Example: VISIBLE shows the empty state
      // and hides the list, while GONE, INVISIBLE or a null value hide the empty state and show
      // the list.
      boolean none = visibility != null && visibility == View.VISIBLE;
      emptyFavorites.root.setVisibility(none ? View.VISIBLE : View.GONE);
      rvFavorites.setVisibility(none ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * invalidateAll in the constructor overwrites this with 0x8.
   */
  private long mDirtyFlags = 0xffffffffffffffffL;
}
