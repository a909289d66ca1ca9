/*
 * Finds the active challenge banner's three views once and keeps them in final fields.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import es.velvitro.paulchartres.R;

/** Binds fragment_banner_challenge_active, the banner of the active challenge: title, progress and end date. No variables. */
public class FragmentBannerChallengeActiveBinding extends PlainLayoutBinding {
  public final TextView bannerChallengeTitle;
  public final ProgressBar bannerChallengeProgress;
  public final TextView bannerChallengeEndDate;

  public FragmentBannerChallengeActiveBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, views(bindingComponent, root, R.id.banner_challenge_title, R.id.banner_challenge_progress, R.id.banner_challenge_end_date));
  }

  private FragmentBannerChallengeActiveBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(root);
    // Indexes 1, 2 and 3 follow the order of the title, progress and end date ids passed to views;
    // a changed order there breaks these casts.
    this.bannerChallengeTitle = (TextView) bindings[1];
    this.bannerChallengeProgress = (ProgressBar) bindings[2];
    this.bannerChallengeEndDate = (TextView) bindings[3];
  }
}
