/*
 * Gives the book club screen's bindings one shape. The shared views are the toolbar and a fallback
 * toolbar, the included book club and sleeping layouts as child bindings, the button to learning
 * experiences and its background, the gradient, and a loading overlay. Subclasses pass in every
 * view through the constructor and implement setViewModel. getViewModel returns whatever a
 * subclass stored in mViewModel. inflate goes through DataBindingUtil with the default component,
 * so the mapper chooses the concrete class for fragment_book_club under the current configuration.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.paulchartres.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

/**
 * Views of fragment_book_club: FragmentBookClubBinding binds the default layout, BookClubBinding the
 * sw720dp one (with its toolbar in toolbarFallback and no gradient).
 */
public abstract class BookClubBaseBinding extends ViewDataBinding {
  public final ToggleItemView toolbar;
  public final ToggleItemView toolbarFallback;
  /**
   * This included layout is kept as its own binding, so its views are reached through it rather
   * than through ids on this root.
   */
  public final BookClubViewBinding bookClubView;
  public final ConstraintLayout rootLayout;
  public final AppCompatButton goToLearningExperiences;
  public final View goToLearningExperiencesBackground;
  public final View gradient;
  public final NotTouchableLoadingView loadingView;
  public final SleepingBinding sleepingView;
  protected BookClubViewModel mViewModel;

  /**
   * Stores each view exactly as given, with no lookup or null check. localFieldCount passes
   * unchanged to ViewDataBinding as the number of observables the subclass tracks.
   */
  protected BookClubBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ToggleItemView toolbar, ToggleItemView toolbarFallback, BookClubViewBinding bookClubView,
      ConstraintLayout rootLayout, AppCompatButton goToLearningExperiences, View goToLearningExperiencesBackground,
      View gradient, NotTouchableLoadingView loadingView, SleepingBinding sleepingView) {
    super(bindingComponent, root, localFieldCount);
    this.toolbar = toolbar;
    this.toolbarFallback = toolbarFallback;
    this.bookClubView = bookClubView;
    this.rootLayout = rootLayout;
    this.goToLearningExperiences = goToLearningExperiences;
    this.goToLearningExperiencesBackground = goToLearningExperiencesBackground;
    this.gradient = gradient;
    this.loadingView = loadingView;
    this.sleepingView = sleepingView;
  }

  public abstract void setViewModel(BookClubViewModel viewModel);

  public BookClubViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The generic result is inferred as BookClubBaseBinding at this return, so if the mapper
   * produced any other type, the cast here would throw a ClassCastException.
   */
  public static BookClubBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_book_club, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
