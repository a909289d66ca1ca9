/*
 * Fills a hold row from HoldsViewModel2 by reading each value once per pass, with no LiveData
 * registered. Later changes inside the model therefore appear only when setViewModel or
 * invalidateAll runs again. setViewModel stores the model, marks the row dirty and binds at once;
 * executeBindings writes the texts, the queue line, the informed notice's visibility and the
 * cover.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import es.velvitro.paulchartres.R;

import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel2;

/** Binds item_hold, one row of the holds list, to its HoldsViewModel2 (set again on each bind). */
public class ItemHoldBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cover, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.author, 3);
    sViewsWithIds.put(R.id.format, 4);
    sViewsWithIds.put(R.id.first_date, 5);
    sViewsWithIds.put(R.id.second_date, 6);
    sViewsWithIds.put(R.id.third_date, 7);
    sViewsWithIds.put(R.id.queue, 8);
    sViewsWithIds.put(R.id.informed, 9);
    sViewsWithIds.put(R.id.cancel_button, 10);
    sViewsWithIds.put(R.id.borrow_button, 11);
  }

  public final ImageView cover;
  public final TextView title;
  public final TextView author;
  public final TextView format;
  public final TextView firstDate;
  public final TextView secondDate;
  public final TextView thirdDate;
  public final TextView queue;
  public final TextView informed;
  public final Button cancelButton;
  public final Button borrowButton;
  @Nullable protected HoldsViewModel2 mViewModel;
  private boolean dirty = true;

  public ItemHoldBinding(@Nullable DataBindingComponent bindingComponent, View root) {
    // Twelve slots: the root takes slot 0 and the eleven ids take slots 1 to 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private ItemHoldBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
    // The local field count is 0 because nothing is observed through data binding fields.
    super(bindingComponent, root, 0);
    cover = (ImageView) b[1];
    title = (TextView) b[2];
    author = (TextView) b[3];
    format = (TextView) b[4];
    firstDate = (TextView) b[5];
    secondDate = (TextView) b[6];
    thirdDate = (TextView) b[7];
    queue = (TextView) b[8];
    informed = (TextView) b[9];
    cancelButton = (Button) b[10];
    borrowButton = (Button) b[11];
    ((View) b[0]).setTag(null);
    invalidateAll();
  }

  public static ItemHoldBinding inflate(LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return new ItemHoldBinding(null, inflater.inflate(R.layout.item_hold, root, attachToRoot));
  }

  public void setViewModel(@Nullable HoldsViewModel2 viewModel) {
    this.mViewModel = viewModel;
    invalidateAll();
    // Binding immediately keeps a recycled row from showing the previous hold until the next
    // frame.
    executePendingBindings();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { dirty = true; }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) { return dirty; }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flag is cleared before the values are read, so an invalidateAll during the pass leaves
    // the row dirty for another pass.
    synchronized (this) { dirty = false; }
    HoldsViewModel2 vm = mViewModel;
    // With no model, every view keeps what it showed last.
    if (vm == null) {
      return;
    }
    title.setText(vm.getTitle().getValue());
    author.setText(vm.getAuthor().getValue());
    format.setText(vm.getLabel().getValue());
    firstDate.setText(vm.getFirstDate().getValue());
    secondDate.setText(vm.getSecondDate().getValue());
    thirdDate.setText(vm.getThirdDate().getValue());
    Integer position = vm.getQueuePosition().getValue();
    Integer size = vm.getQueueSize().getValue();
    // With position 3 and size 10, the text is HOLDS_QUEUE_POSITION formatted with 3 and 10; a
    // missing value or a size of 0 leaves it empty.
    queue.setText(position != null && size != null && size > 0
        ? getRoot().getContext().getString(R.string.HOLDS_QUEUE_POSITION, position, size)
        : "");
    Integer informedVisibility = vm.getInformedVisibility().getValue();
    // A missing visibility value hides the notice.
    informed.setVisibility(informedVisibility != null ? informedVisibility : View.GONE);
    Object image = vm.getCover();
    // Clearing Glide's request first stops a load begun for an earlier cover on this view from
    // finishing later and overwriting what is set now.
    if (image == null || image instanceof Integer) Glide.with(cover).clear(cover);
    if (image instanceof Integer) {
      cover.setImageResource((Integer) image);
    } else if (image != null) {
      // Any other non-null value is handed to Glide as the model, with acsm_thumbnail shown while
      // it loads.
      Glide.with(cover).load(image).placeholder(R.drawable.acsm_thumbnail).into(cover);
    }
  }
}
