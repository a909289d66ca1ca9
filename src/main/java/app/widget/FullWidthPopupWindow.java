/*
 * Popup window that is sized to the screen width minus 100 pixels and to the measured height of
 * its content. On Android M and later, only the first showAtLocation after creation or dismissal
 * actually shows the window, and later calls just move and resize it through update. On older
 * versions each call shows the window and then resizes it.
 */
package app.widget;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import app.utils.AppUtils;

public class FullWidthPopupWindow extends PopupWindow {

  /**
   * Reset to true by dismiss, so the next showAtLocation on M and later goes through the real show
   * again.
   */
  private boolean firstShow = true;

  public FullWidthPopupWindow(Context context) {
    super(context);
  }

  private void updatePosition(int x, int y) {
    View contentView = getContentView();
    // Unspecified specs let the content report its natural height, which becomes the popup height.
    contentView.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
        View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
    update(x, y, AppUtils.getScreenWidth(getContentView().getContext()) - 100, contentView.getMeasuredHeight());
  }

  @Override
  public void dismiss() {
    super.dismiss();
    firstShow = true;
  }

  @Override
  public void showAtLocation(View parent, int gravity, int x, int y) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (firstShow) {
        super.showAtLocation(parent, gravity, x, y);
        firstShow = false;
      } else {
        updatePosition(x, y);
      }
    } else {
      super.showAtLocation(parent, gravity, x, y);
      updatePosition(x, y);
    }
  }

  @Override
  public void setContentView(View contentView) {
    super.setContentView(contentView);
  }
}
