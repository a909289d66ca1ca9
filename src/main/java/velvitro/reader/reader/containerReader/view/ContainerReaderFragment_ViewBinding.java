/*
 * Wires ContainerReaderFragment to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the fragment's fields, installs the long-click listener on the
 * reader item container, and copies booleans, pixel sizes and strings from resources. unbind
 * clears those view fields and the listener, and may run only once per binding.
 */
package velvitro.reader.reader.containerReader.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.widgets.ImageViewLoading;

import butterknife.internal.Utils;

public class ContainerReaderFragment_ViewBinding implements Unbinder {
  private ContainerReaderFragment target;

  private View containerItemView;

  public ContainerReaderFragment_ViewBinding(ContainerReaderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the layout or the view is not of
    // the given class; the quoted text names the field in that error.
    target.mNavigationBarView = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavigationBarView'", NavigationBarView.class);
    target.mWidgetSelectedText = Utils.findRequiredViewAsType(source, R.id.widget_selected_word, "field 'mWidgetSelectedText'", WidgetSelectedTextView.class);
    target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mImageViewLoading'", ImageViewLoading.class);
    View view;
    // The container view is found once and used twice, for the field and for the long-click
    // listener. It is kept in containerItemView so unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.container_reader_item, "field 'mContainerFrameLayout' and method 'onLongClick'");
    target.mContainerFrameLayout = Utils.castView(view, R.id.container_reader_item, "field 'mContainerFrameLayout'", FrameLayout.class);
    containerItemView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        // The fragment's onLongClick result is returned as is: true consumes the long press, while
        // false lets it pass on to other handlers.
        return target.onLongClick(v);
      }
    });
    target.mReadiumBookmark = Utils.findRequiredViewAsType(source, R.id.readium_bookmark, "field 'mReadiumBookmark'", AppCompatImageView.class);
    target.mContainerReaderPageInfo = Utils.findRequiredViewAsType(source, R.id.container_reader_page_info, "field 'mContainerReaderPageInfo'", TextView.class);
    target.mContainerReaderPageProgress = Utils.findRequiredViewAsType(source, R.id.container_reader_page_progress, "field 'mContainerReaderPageProgress'", TextView.class);
    target.mMotionToggle = Utils.findRequiredViewAsType(source, R.id.motion_container_reader, "field 'mMotionToggle'", MotionLayout.class);
    target.mReaderTTSItemView = Utils.findRequiredViewAsType(source, R.id.reader_tts_item, "field 'mReaderTTSItemView'", ReaderTTSItemView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
    target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
    target.container_reader_loading_view = Utils.findRequiredViewAsType(source, R.id.container_reader_loading_view, "field 'container_reader_loading_view'", ConstraintLayout.class);
    target.clProgressInfo = Utils.findRequiredViewAsType(source, R.id.clProgressInfo, "field 'clProgressInfo'", ConstraintLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.progressbar_loading, "field 'loadingView'", FrameLayout.class);
    // Resources come from the source view's context. getDimensionPixelSize turns each dimension
    // into whole pixels; for example, 56dp at density 2.0 gives 112.
    Resources res = source.getContext().getResources();
    target.showWidgetText = res.getBoolean(R.bool.showWidgetText);
    target.navigationHeight = res.getDimensionPixelSize(R.dimen.dimen_navigation_bar_reader_height);
    target.bookmarkTranslationHide = res.getDimensionPixelSize(R.dimen.dimen_readium_bookmark_image_translation_hide);
    target.bookmarkTranslationShow = res.getDimensionPixelSize(R.dimen.dimen_readium_bookmark_image_translation_show);
    target.mEpubProgressLabel = res.getString(R.string.STRING_READER_LABEL_COUNT_PROGRESS);
    target.mPdfProgressLabel = res.getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS);
  }

  @Override
  public void unbind() {
    ContainerReaderFragment target = this.target;
    // A second unbind finds target already null and throws. target is cleared before the fields,
    // so this holds even if a later line fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBarView = null;
    target.mWidgetSelectedText = null;
    target.mImageViewLoading = null;
    target.mContainerFrameLayout = null;
    target.mReadiumBookmark = null;
    target.mContainerReaderPageInfo = null;
    target.mContainerReaderPageProgress = null;
    target.mMotionToggle = null;
    target.mReaderTTSItemView = null;
    target.viewDivider = null;
    target.toolbarShadow = null;
    target.container_reader_loading_view = null;
    target.clProgressInfo = null;
    target.loadingView = null;

    // Detaching the listener drops the view's reference to the anonymous class, which holds the
    // fragment.
    containerItemView.setOnLongClickListener(null);
    containerItemView = null;
  }
}
