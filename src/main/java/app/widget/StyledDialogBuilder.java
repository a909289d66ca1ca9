package app.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import es.velvitro.paulchartres.R;

import app.utils.AppUtils;

import k1.a_2;

public class StyledDialogBuilder extends AlertDialog.Builder {

  final Context context;
  AlertDialog dialog;

  public StyledDialogBuilder(Context context) {
    super(context);
    this.context = context;
  }

  @Override
  public AlertDialog r() {
    dialog = a();
    dialog.setOnShowListener(this::applyButtonStyle);
    // The window is shown without focus and made focusable again right after
    dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    // Shows only for an AppCompatActivity that is not finishing and a dialog not already showing;
    // otherwise the dialog is returned unshown.
    if (context instanceof AppCompatActivity && !((AppCompatActivity) context).isFinishing() && !dialog.isShowing()) {
      dialog.show();
    }
    // Runs whether or not the dialog was shown, so the window never stays non-focusable.
    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    return dialog;
  }

  @Override
  public AlertDialog.Builder g(CharSequence message) {
    // A null message throws at toString; every message set here gets the text_color_60 color.
    return super.g(AppUtils.getColoredText(message.toString(), a_2.c(b(), R.color.text_color_60)));
  }

  public AlertDialog.Builder messageFromResource(int resId) {
    // Goes through g so resource messages get the same coloring.
    return g(b().getString(resId));
  }

  /**
   * Runs from the show listener, once the buttons are in their layout; the casts require
   * LinearLayout parents.
   */
  private void applyButtonStyle(DialogInterface dialogInterface) {
    LinearLayout.LayoutParams params =
        (LinearLayout.LayoutParams) dialog.i(DialogInterface.BUTTON_POSITIVE).getLayoutParams();
    // Height and margins are converted from dp, while the padding values are passed as raw pixels.
    params.height = AppUtils.dpToPx(36);
    params.setMargins(AppUtils.dpToPx(16), 0, 0, 0);
    dialog.i(DialogInterface.BUTTON_POSITIVE).setLayoutParams(params);
    dialog.i(DialogInterface.BUTTON_POSITIVE).setPadding(16, 0, 16, 0);

    params = (LinearLayout.LayoutParams) dialog.i(DialogInterface.BUTTON_NEGATIVE).getLayoutParams();
    params.height = AppUtils.dpToPx(36);
    params.setMargins(0, AppUtils.dpToPx(16), 0, 0);
    dialog.i(DialogInterface.BUTTON_NEGATIVE).setLayoutParams(params);
    dialog.i(DialogInterface.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0);
  }
}
