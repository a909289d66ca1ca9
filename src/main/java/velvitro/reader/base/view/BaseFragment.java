package velvitro.reader.base.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import app.options.BaseActivity;
import es.velvitro.paulchartres.R;
import kotlin.Unit;

/**
 * Base of the Java screens: the Kotlin app.options.BaseFragment with the members these screens
 * call (the host activity, toolbar title and colors, dialogs, progress and posting to the UI
 * thread).
 */
public class BaseFragment extends app.options.BaseFragment {

    /** The host, set in onAttach when it is a BaseActivity. */
    protected BaseActivity activity;
    protected BaseActivity baseActivity;
    protected BaseActivity hostActivity;
    protected Context context;

    private String toolbarTitle;
    private Runnable retryAction;

    public BaseFragment() {
        super();
    }

    /** refreshOnShow: whether showing the hidden screen again restores its toolbar (see the Kotlin base). */
    public BaseFragment(Boolean refreshOnShow) {
        super(refreshOnShow);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
            baseActivity = activity;
            hostActivity = activity;
        }
    }

    public void runOnUiThread(Runnable runnable) {
        if (getActivity() != null) getActivity().runOnUiThread(runnable);
    }

    /** Runs after the views in the queue have been laid out. */
    public void runDelayed(Runnable runnable) {
        if (getView() != null) getView().post(runnable);
    }

    /** Runs now when the fragment is attached, and otherwise not at all. */
    public void runAction(Runnable runnable) {
        if (isAdded()) runnable.run();
    }

    public void setToolbarTitle(String title) {
        toolbarTitle = title;
        if (activity != null) activity.setToolbarTitle(title, true);
    }

    public void setTitle(String title) {
        setToolbarTitle(title);
    }

    /** Shows again the title this screen set last. */
    public void restoreToolbar() {
        if (toolbarTitle != null) setToolbarTitle(toolbarTitle);
    }

    private ActionBar actionBar() {
        return activity != null ? activity.getSupportActionBar() : null;
    }

    public void setToolbarBackgroundColor(int color) {
        ActionBar bar = actionBar();
        if (bar != null) bar.setBackgroundDrawable(new ColorDrawable(color));
    }

    public void setToolbarTitleColor(int color) {
        ActionBar bar = actionBar();
        if (bar != null && bar.getTitle() != null) {
            SpannableString title = new SpannableString(bar.getTitle());
            title.setSpan(new ForegroundColorSpan(color), 0, title.length(), 0);
            bar.setTitle(title);
        }
    }

    public void setToolbarTextColor(int color) {
        setToolbarTitleColor(color);
    }

    public void setToolbarIconColor(int color) {
        if (activity != null) activity.setNavigationIconTint(color);
    }

    public void showAlert(int title, int message, int positive, Runnable action) {
        showAlertDialog(title, message, positive, () -> run(action));
    }

    public void showInfoDialog(int title, int message, int positive, Runnable action) {
        showAlert(title, message, positive, action);
    }

    public void showDialog(int title, int message, int positive, Runnable action) {
        showAlert(title, message, positive, action);
    }

    public void showDialog(int title, int message, int positive, Runnable positiveAction,
                           int negative, Runnable negativeAction) {
        showAlertDialogWithNegative(title, message, positive, () -> run(positiveAction),
                negative, () -> run(negativeAction));
    }

    private static Unit run(Runnable action) {
        if (action != null) action.run();
        return Unit.INSTANCE;
    }

    public void showError() {
        showError(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    public void showError(int message) {
        showErrorResource(message);
    }

    public void showErrorText(String message) {
        showErrorMessage(message);
    }

    public void showMessage(int message) {
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    public void showMessage(String message) {
        if (getContext() != null) Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /** What the retry button of the next error dialog does; set by the screen after it shows the error. */
    public void setRetryAction(Runnable action) {
        retryAction = action;
    }

    /** Shows the error with a retry button that runs the screen's retry action, when it has one. */
    public void onError(String message) {
        if (getContext() == null) return;
        new androidx.appcompat.app.AlertDialog.Builder(requireContext())
                .setTitle(R.string.ALERT_TITLE_ERROR)
                .setMessage(message)
                .setPositiveButton(R.string.STRING_RETRY, (dialog, which) -> {
                    if (retryAction != null) retryAction.run();
                })
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null)
                .show();
    }

    /** The screen's main content shows again: its toolbar title comes back. */
    protected void onMainFrameVisible() {
        restoreToolbar();
    }

    public void showNoInternet() {
        showNoInternetDialog();
    }

    public void showReaderUnavailable() {
        showError(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK);
    }

    /** The host's progress dialog (BaseActivity.onErrorDialog shows it, onCloseRequested hides it). */
    public void showProgress() {
        showErrorDialog("", "");
    }

    public void showLoading() {
        showProgress();
    }

    public void hideProgress() {
        requestClose();
    }
}
