package velvitro.reader.base.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Observer;

import dialogs.DialogUtils;
import events.MediaButtonEvents;
import mvp.BasePresenter;

/**
 * Base of the player screens: loads the content named by the intent once the screen first
 * resumes (its presenter exists by then), hears the media keys (MediaButtonEvents, through
 * update), keeps the screen on while playing and shows errors in a dialog.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements Observer {

    private boolean contentLoaded;

    protected abstract BasePresenter getPresenter();

    /** A new intent for the screen that is already open; its content is not loaded again. */
    protected abstract void handleIntent(Intent intent);

    protected abstract void loadContentFromIntent();

    /** Called once the layout is bound. */
    protected void setupViews() {
    }

    protected void loadContent(String contentId) {
        getPresenter().loadContent(contentId);
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void showErrorMessage(String message) {
        if (!isFinishing()) {
            DialogUtils.INSTANCE.showErrorMessageDialog(this, message == null ? "" : message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MediaButtonEvents.getInstance().addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!contentLoaded) {
            contentLoaded = true;
            loadContentFromIntent();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onDestroy() {
        MediaButtonEvents.getInstance().deleteObserver(this);
        super.onDestroy();
    }
}
