/*
 * Builds a list of photo actions and shows it as a bottom sheet or a dialog, depending on
 * AppUtils.useBottomSheet. The list offers gallery and camera, plus delete when a stored photo
 * exists. Whichever container is shown passes the chosen option to a handler. That handler routes
 * the option id through handleOption, which logs analytics for gallery and camera and calls the
 * matching PhotoOptionsListener method. The sheet or dialog is dismissed afterwards.
 */
package app.widget;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import es.velvitro.paulchartres.R;

import kotlin.Unit;

import java.util.ArrayList;

import velvitro.reader_kotlin.ui.commons.models.Option;

import app.options.BottomSheetOptionsDialog;
import app.options.OptionsDialog;

import app.utils.AppUtils;
import app.utils.PhotoStore;

import analytics.Analytics;

import org.koin.java.KoinJavaComponent;

public class PhotoOptionsMenu {

  private final AppCompatActivity activity;
  private final PhotoOptionsListener listener;

  public PhotoOptionsMenu(AppCompatActivity activity, PhotoOptionsListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  public void show(FragmentManager fragmentManager) {
    ArrayList<Option> options = new ArrayList<>();

    // Ids 0, 1 and 2 given here must match the cases in handleOption.
    Option option = new Option(0, R.string.USER_DATA_PHOTO_GALLERY, R.drawable.i_format_image_24, false, null);
    options.add(option);

    option = new Option(1, R.string.USER_DATA_PHOTO_CAMERA, R.drawable.i_camera_24, false, null);
    options.add(option);

    // Delete is offered only when PhotoStore returns a non-empty photo value.
    if (!PhotoStore.getInstance(activity).getPhoto().isEmpty()) {
      option = new Option(2, R.string.STRING_CHOOSE_PICTURE_MENU_DELETE, R.drawable.i_delete_24, false, null);
      options.add(option);
    }

    if (AppUtils.useBottomSheet()) {
      BottomSheetOptionsDialog bottomSheet = BottomSheetOptionsDialog.FACTORY.newInstance(options);
      bottomSheet.setOptionSelectedCallback(selectedOption -> handleBottomSheetOption(bottomSheet, selectedOption));
      bottomSheet.show(fragmentManager, bottomSheet.getTag());
    } else {
      OptionsDialog dialog = OptionsDialog.FACTORY.newInstance(options);
      dialog.setOptionSelectedCallback(selectedOption -> handleDialogOption(dialog, selectedOption));
      dialog.show(fragmentManager, dialog.getTag());
    }
  }

  /**
   * Handles the selection first and dismisses second, so the listener runs while the dialog is
   * still attached.
   */
  private Unit handleDialogOption(OptionsDialog dialog, Option action) {
    handleOption(action.getId());
    dialog.dismiss();
    // The Kotlin callback is typed to return Unit, so this method declares Unit and returns null.
    return null;
  }

  private Unit handleBottomSheetOption(BottomSheetOptionsDialog bottomSheet, Option action) {
    handleOption(action.getId());
    bottomSheet.dismiss();
    return null;
  }

  private void handleOption(int optionId) {
    // Analytics is fetched from Koin on every selection instead of being kept in a field.
    Analytics analyticsLogger = (Analytics) KoinJavaComponent.get(Analytics.class);
    switch (optionId) {
      case 0:
        analyticsLogger.trackEvent("EVENT_EDIT_PHOTO_GALLERY");
        listener.onGalleryClick();
        break;
      case 1:
        analyticsLogger.trackEvent("EVENT_EDIT_PHOTO_CAMERA");
        listener.onCameraClick();
        break;
      // Delete sends no analytics event; an id outside 0 to 2 matches no case and does nothing.
      case 2:
        listener.onDeleteClick();
        break;
    }
  }

  public interface PhotoOptionsListener {

    void onDeleteClick();

    void onCameraClick();

    void onGalleryClick();

  }
}
