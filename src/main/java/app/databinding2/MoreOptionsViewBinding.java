package app.databinding2;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.CircleUserPhoto;

/**
 * Holds the views of the more-options screen's wide layout (MoreOptionsBinding): the user's photo
 * and name, the library image and the list of options. userLogo is null where the layout has none.
 */
public abstract class MoreOptionsViewBinding extends ViewDataBinding {
  public final CircleUserPhoto circleUserLogo;
  public final AppCompatImageView imageView3;
  public final LinearLayoutCompat moreOptionsList;
  public final ImageView userLogo;
  public final AppCompatTextView userName;

  protected MoreOptionsViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleUserPhoto circleUserLogo, AppCompatImageView imageView3,
      LinearLayoutCompat moreOptionsList, ImageView userLogo, AppCompatTextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circleUserLogo = circleUserLogo;
    this.imageView3 = imageView3;
    this.moreOptionsList = moreOptionsList;
    this.userLogo = userLogo;
    this.userName = userName;
  }
}
