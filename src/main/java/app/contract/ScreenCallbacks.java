/*
 * Declares what a screen view offers its callers: keyboard hiding, messages and errors, a title,
 * content refresh, loading and progress indicators, tab selection, and resume/pause hooks.
 */
package app.contract;

import androidx.fragment.app.FragmentManager;

public interface ScreenCallbacks {

  void hideKeyboard();

  void showMessage(String message);

  void showError(String error);

  void showTitle(String title);

  void refreshContent();

  FragmentManager getSupportFragment();

  void setLoading(boolean loading);

  void showProgress();

  void hideProgress();

  void setTabSelected(int pos, boolean selected);

  void onResumeView();

  void onPauseView();

}
