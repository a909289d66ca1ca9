/*
 * AlertDialog builder that colours message text through AppUtils.colorText and restyles the
 * positive and negative buttons once the dialog appears. show creates the dialog and stores it in
 * the dialog field for the show listener. It displays the dialog only when the context is an
 * AppCompatActivity that is not finishing.
 */
package app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import es.velvitro.paulchartres.R;

import app.utils.AppUtils;

import androidx.core.content.ContextCompat;

public class StyledDialogBuilder extends AlertDialog.Builder {

  final Context context;
  /**
   * Assigned by show and read by applyButtonStyle, so styling depends on show having run first.
   */
  AlertDialog dialog;

  public StyledDialogBuilder(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public AlertDialog show() {
    dialog = create();
    // Runs after the window is displayed, when the dialog's buttons are available.
    dialog.setOnShowListener(this::applyButtonStyle);
    // The window is shown without focus and made focusable again right after
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    // If this check fails, the dialog is still created and returned but not shown, so the button
    // styling never runs.
    if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing() && !dialog.isShowing()) {
      dialog.show();
    }
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    return dialog;
  }

  @Override
  public AlertDialog.Builder setMessage(CharSequence message) {
    // message must be non-null because toString is called on it; the colour is resolved from
    // text_color_60 against the builder's context.
    return super.setMessage(AppUtils.colorText(message.toString(), ContextCompat.getColor(getContext(), R.color.text_color_60)));
  }

  public AlertDialog.Builder messageFromResource(int resId) {
    // Goes through setMessage so resource messages get the same coloring.
    return setMessage(getContext().getString(resId));
  }

  private void applyButtonStyle(DialogInterface dialogInterface) {
    // Positive button: 36 dp high with a 16 dp left margin. setPadding takes raw pixels, so its
    // padding is 16 px.
    LinearLayout.LayoutParams params =
        (LinearLayout.LayoutParams) dialog.getButton(DialogInterface.BUTTON_POSITIVE).getLayoutParams();
    params.height = AppUtils.dpToPixels(36);
    params.setMargins(AppUtils.dpToPixels(16), 0, 0, 0);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(params);
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(16, 0, 16, 0);

    // The negative button gets the same height and padding, but a 16 dp top margin instead of a
    // left margin.
    params = (LinearLayout.LayoutParams) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getLayoutParams();
    params.height = AppUtils.dpToPixels(36);
    params.setMargins(0, AppUtils.dpToPixels(16), 0, 0);
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(params);
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0);
  }
}
