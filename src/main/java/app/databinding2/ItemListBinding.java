/*
 * Abstract holder of the five views of a user list row. The concrete ItemListAdapterBinding fills
 * them from its constructor. bind builds that concrete class over an already inflated row.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ThumbnailImageView;

/** Views of item_list_adapter, a user list: its title and the covers of its first records. */
public abstract class ItemListBinding extends ViewDataBinding {
  @NonNull public final TextView title;
  @NonNull public final ThumbnailImageView thumbnail;
  @NonNull public final ThumbnailImageView cover1;
  @NonNull public final ThumbnailImageView cover2;
  @NonNull public final ThumbnailImageView cover3;

  protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView title,
      ThumbnailImageView thumbnail, ThumbnailImageView cover1, ThumbnailImageView cover2, ThumbnailImageView cover3) {
    // The local field count is how many observable values a subclass tracks. The concrete binding
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.thumbnail = thumbnail;
    this.cover1 = cover1;
    this.cover2 = cover2;
    this.cover3 = cover3;
  }

  @NonNull
  public static ItemListBinding bind(@NonNull View view) {
    // No binding component is passed, since the concrete class binds nothing that could use one.
    return new ItemListAdapterBinding((DataBindingComponent) null, view);
  }
}
