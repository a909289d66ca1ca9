/*
 * Runs the audiobook player screen. onCreate binds the views, and onPostCreate builds a
 * FindawayPlayer, hands it to both controllers, and creates the presenter with the activity and
 * player. The sleep timer lives in activity fields (remainingMillis, sleepTimerActive, a pending
 * flag and a CountDownTimer). onSleepTimerChanged, onPauseChanged and the countdown callbacks all
 * read and change those fields. The bookmark and sleep dialogs report back through listener
 * interfaces, and media key codes passed to update become player commands. onDestroy cancels the
 * countdown and releases the controller and player.
 */
package velvitro.reader.findaway.view;

import analytics.Analytics;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;

import org.koin.java.KoinJavaComponent;

import es.velvitro.paulchartres.R;

import io.audioengine.mobile.PlaybackEvent;

import java.util.List;
import java.util.Observable;

import mvp.BasePresenter;

import velvitro.reader.base.view.BaseActivity;
import velvitro.reader.media.view.widgets.BookmarkDialogFragment;
import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.media.view.widgets.SleeperTimerDialogFragment;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

import player.FindawayPlayer;

import playercontrols.PlayerViewListener;

import presenter.FindawayPresenter;
import presenter.FindawayView;

import app.utils.AppUtils;

/**
 * A view that plays a Findaway item.
 */
public class FindawayActivity extends BaseActivity<FindawayPresenter>
        implements PlayerViewListener, SleeperTimerDialogFragment.SleeperTimerListener,
        BookmarkDialogFragment.BookmarkSaveListener, FindawayView {

    /**
     * Resolved from Koin when the activity is constructed, so Analytics must be
     * registered before then.
     */
    private final Analytics analytics = KoinJavaComponent.get(Analytics.class);
    @BindView(R.id.horizontal_guideline)
    Guideline horizontalGuideline;
    @BindView(R.id.info_thumbnail)
    ThumbnailImageView infoThumbnail;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.chapter_name)
    TextView chapterName;
    @BindView(R.id.player_content_controller)
    PlayerContentController playerContentController;
    @BindView(R.id.player_controller)
    PlayerController playerController;
    @BindView(R.id.media_controller)
    ConstraintLayout mediaController;
    @BindView(R.id.exo_overlay_view)
    ExoPlayerMotionView exoOverlayView;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;
    @BindString(R.string.STRING_CHAPTER_READ_FORMAT)
    String chapterFormat;
    /**
     * True if we already had a paused session and
     * we are waiting to resume it after a pause.
     */
    private boolean resumeSleepTimerPending = false;
    /**
     * Null when no countdown exists; onPauseChanged cancels it on pause but keeps the reference,
     * which is how a resume knows to restart it.
     */
    private CountDownTimer sleepCountDownTimer;
    /**
     * Milliseconds left on the sleep timer, refreshed on every tick; a restart after a pause
     * begins from this value rather than the original length.
     */
    private long remainingMillis;
    private SleeperTimerDialogFragment sleeperTimerDialog;
    private BookmarkDialogFragment bookmarkDialog;
    private FindawayPlayer audioPlayer;
    /**
     * Set by the -1 activation in onSleepTimerChanged and cleared on deactivation, when the
     * countdown finishes, or by finishSleepTimerRunnable; while true, chapter ends do not move to
     * the next chapter.
     */
    private boolean sleepTimerActive;
    /**
     * Presenter built in onPostCreate and returned by getPresenter, so it is null before then.
     */
    private FindawayPresenter miniPlayerHelper;
    /**
     * Set through setPlaybackPaused; onBookmarkSaved resumes playback only while this is false.
     */
    private boolean playbackPaused = false;
    /**
     * Posted by checkSleepTimer; it pauses playback and ends the timer only when the player's
     * current position is at most 1000 ms, and otherwise does nothing.
     */
    private final Runnable finishSleepTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (audioPlayer.getCurrentPosition() <= 1000) {
                audioPlayer.pause();
                sleepTimerActive = false;
                sleeperTimerDialog.stopTimer();
            }
        }
    };

    /**
     * Cancels any running countdown first so only one ever ticks, then counts millis down about
     * once a second; for millis 90000, each tick stores the time left and refreshes the views
     * until onFinish pauses playback.
     */
    private void startSleepTimer(long millis) {
        if (sleepCountDownTimer != null) {
            sleepCountDownTimer.cancel();
        }
        sleepCountDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onFinish() {
                // Dropping the reference means a later resume in onPauseChanged restarts nothing
                // unless a start is pending.
                sleepCountDownTimer = null;
                remainingMillis = 0L;
                playerContentController.updateSleepTimer(false, 0L);
                audioPlayer.pause();
                sleepTimerActive = false;
                sleeperTimerDialog.stopTimer();
            }

            @Override
            public void onTick(long millis) {
                remainingMillis = millis;
                refreshSleepTimerViews();
            }
        }.start();
    }

    /**
     * Pushes the active flag and time left to the inline controller, and to the dialog once
     * onPostCreate has created it.
     */
    private void refreshSleepTimerViews() {
        playerContentController.updateSleepTimer(sleepTimerActive, remainingMillis);
        if (sleeperTimerDialog != null) {
            sleeperTimerDialog.updateTimer(sleepTimerActive, remainingMillis);
        }
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void refreshPlayer() {
        if (playerController != null) {
            playerController.refresh();
        }
    }

    /**
     * showBookmarkDialog pauses before the dialog opens; after a save, playback resumes only if
     * the user had not paused it, while a cancel leaves it paused.
     */
    @Override
    public void onBookmarkSaved(final String name) {
        if (audioPlayer != null) {
            audioPlayer.addBookmark(name);
        }
        if (!this.playbackPaused && playerController != null) {
            playerController.setPlayWhenReady(true);
        }
    }

    @Override
    public void onBookmarkCanceled() {
        if (audioPlayer != null) {
            audioPlayer.cancelBookmark();
        }
    }

    @Override
    public void showBookmarks(List<Integer> list) {
        if (playerController != null) {
            playerController.setBookmark(list);
        }
    }

    @Override
    public void hideLoading() {
        // Posting to the loading view makes the hide run on the UI thread whatever thread calls
        // this.
        loadingView.post(this::hideLoadingViewNow);
    }

    @Override
    public void setAccessibilityEnabled(boolean visibility) {
        // false hides the whole window and all its descendants from accessibility services; true
        // makes the root view important again.
        getWindow().getDecorView()
                .setImportantForAccessibility(visibility ? View.IMPORTANT_FOR_ACCESSIBILITY_YES : View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
    }

    @Override
    public void onPositionChanged(long millis) {

    }

    /**
     * Percent of the duration played: a position of 30000 ms out of 120000 ms gives 25.0. Without
     * a player, or with a zero duration, it returns 0 and no division happens.
     */
    @Override
    public double getProgressPercentage() {
        double intValue = 0.0D;
        if (audioPlayer != null && audioPlayer.getDuration() > 0L) {
            double max = this.getPosition();
            double duration;
            duration = this.audioPlayer.getDuration();
            intValue = max * 100.0D / duration;
        }

        return intValue;
    }

    @Override
    public void onBufferedPositionChanged(long millis) {

    }

    @Override
    public long getDuration() {
        return 0L;
    }

    @Override
    public void attachOverlayListener() {
        exoOverlayView.setListener(audioPlayer);
    }

    @Override
    public void releasePlayer() {
        // Releases the shared player through the static call, not only this activity's audioPlayer
        // field.
        FindawayPlayer.releaseInstance();
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onPlayingChanged(boolean playing) {
        setPlaying(playing);
        runOnUiThread(() -> applyPlayingStateFromUi(playing));
    }

    @Override
    protected BasePresenter getPresenter() {
        return miniPlayerHelper;
    }

    @Override
    public void showSleepTimerDialog() {
        sleeperTimerDialog.show(getSupportFragmentManager());
    }

    @Override
    protected void handleIntent(Intent intent) {
        // Replacing the stored intent makes loadContentFromIntent read the newest
        // extra_content_id.
        setIntent(intent);
    }

    @Override
    public long getPosition() {
        return audioPlayer != null ? (int) audioPlayer.getCurrentPosition() : 0L;
    }

    @Override
    public void onSpeedChanged(float speed) {

    }

    @Override
    public void onLanguageSelected(String language, long momento) {

    }

    @Override
    public void showTitle(String title) {
        if (titleName != null) {
            titleName.post(() -> setTitleText(title));
        }
    }

    @Override
    protected void loadContentFromIntent() {
        // The content id comes from the extra_content_id string extra; when the extra is absent,
        // null is passed on.
        loadContent(getIntent().getStringExtra("extra_content_id"));
    }

    /**
     * Showing a chapter also marks playback as playing, which hides the loading view.
     */
    @Override
    public void showChapter(String title) {
        if (chapterName != null) {
            chapterName.post(() -> setChapterText(title));
        }
        setPlaying(true);
    }

    @Override
    public void showBookmarkDialog() {
        // Pauses first so the position stays fixed while a name is typed; the dialog opens only if
        // it exists and is not already visible.
        audioPlayer.pause();
        if (bookmarkDialog != null && !bookmarkDialog.isVisible()) {
            bookmarkDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onPlaybackEvent(PlaybackEvent playbackEvent) {

    }

    /**
     * Chapters and bookmarks share one overlay; each opener swaps in its own adapter before
     * showing it.
     */
    @Override
    public void showChapters() {
        exoOverlayView.setChapterAdapter(audioPlayer.getChapterAdapter());
        exoOverlayView.show();
    }

    @Override
    public void checkSleepTimer() {
        // Only while the timer is active, the position check is posted to a Handler on the calling
        // thread's looper rather than run inline.
        if (sleepTimerActive) {
            new Handler().post(finishSleepTimerRunnable);
        }
    }

    @Override
    public void showError(String error) {
        super.showErrorMessage(error);
    }

    @OnClick(R.id.back_button)
    public void onBackButtonClick() {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back always ends the screen with RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound here; the player and dialogs that use them are built in onPostCreate.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exo_findaway_player_activity);
        ButterKnife.bind(this);
        setupViews();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled first so its onFinish cannot pause a player that is being
        // released.
        if (sleepCountDownTimer != null) {
            sleepCountDownTimer.cancel();
        }
        if (playerController != null) {
            playerController.release();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer.saveProgress();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies the slide-in-left and slide-out-right animations to the transition away from
        // this screen.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The player must exist before the controllers, overlay and presenter receive it; the
        // views bound in onCreate are already in place.
        audioPlayer = new FindawayPlayer(this);
        playerController.setPlayer(audioPlayer);
        playerController.setPresenter(audioPlayer);
        playerContentController.setPlayer(audioPlayer);

        exoOverlayView.setMode(0);

        // The dialogs are created here; showSleepTimerDialog and refreshSleepTimerViews depend on
        // them existing.
        sleeperTimerDialog = SleeperTimerDialogFragment.newInstance(0);
        sleeperTimerDialog.setListener(this);
        bookmarkDialog = BookmarkDialogFragment.newInstance(0);
        bookmarkDialog.setBookmarkListener(this);

        this.miniPlayerHelper = new FindawayPresenter(this, this.audioPlayer);
    }

    @Override
    public void setPlaybackPaused(boolean playbackPaused) {
        this.playbackPaused = playbackPaused;
    }

    /**
     * 0 turns the timer off and -1 turns it on; any other value is added to remainingMillis, and a
     * negative value removes time. For example, 300000 left plus 600000 gives 900000.
     * checkSleepTimer runs after every case.
     */
    @Override
    public void onSleepTimerChanged(long millis) {
        if (millis == 0L) {
            // user deactivates sleep timer
            remainingMillis = 0L;
            sleepTimerActive = false;
            resumeSleepTimerPending = false;
            if (sleepCountDownTimer != null) {
                sleepCountDownTimer.cancel();
                sleepCountDownTimer = null;
            }
            refreshSleepTimerViews();
        } else if (millis == -1L) {
            // user activates sleep timer
            remainingMillis = audioPlayer.getDuration();
            // No countdown starts here; the time left shown is the player's duration, and
            // checkSleepTimer below posts the position check.
            sleepTimerActive = true;
            refreshSleepTimerViews();
        } else {
            // user adds or removes time
            remainingMillis += millis;
            // A countdown runs only during playback; otherwise resumeSleepTimerPending makes
            // onPauseChanged start it on the next resume.
            boolean isActivelyPlaying = playerController.isPlaying();
            if (isActivelyPlaying) {
                startSleepTimer(remainingMillis);
            } else {
                resumeSleepTimerPending = true;
                refreshSleepTimerViews();
            }
        }

        checkSleepTimer();
    }

    @Override
    public void hideOverlay() {
        exoOverlayView.hide();
    }

    @Override
    public void onChapterFinished() {
        // With the timer active the book does not advance and the dialog's timer is stopped;
        // progress is saved in both cases.
        if (!sleepTimerActive) {
            audioPlayer.nextChapter();
        } else {
            sleeperTimerDialog.stopTimer();
        }
        audioPlayer.saveProgress();
    }

    /**
     * Loads the image address through the shared Glide helper, center-cropped into the thumbnail.
     */
    @Override
    public void showThumbnail(String iconUrl) {
        ((RequestBuilder) GlideHelper.getInstance().with(this.getBaseContext()).load(iconUrl).centerCrop()).into(infoThumbnail);
    }

    /**
     * On pause the countdown is cancelled but kept, so remainingMillis from the last tick
     * survives. On resume it restarts from that value when a countdown existed or a start was
     * pending; a 10-minute timer paused at 452000 ms restarts at 452000.
     */
    @Override
    public void onPauseChanged(boolean paused) {
        if (paused && sleepCountDownTimer != null) {
            sleepCountDownTimer.cancel();
            return;
        }
        if (sleepCountDownTimer != null || resumeSleepTimerPending) {
            resumeSleepTimerPending = false;
            startSleepTimer(remainingMillis);
        }

    }

    @Override
    public void setPlaying(boolean playing) {
        super.setPlaying(playing);
        if (playerController != null) {
            runOnUiThread(() -> applyPlayingState(playing));
        }

        // Playing hides the loading view. When not playing, the view is shown only if it is
        // currently hidden and the player reports buffering, so a plain pause shows no spinner.
        if (playing) {
            loadingView.post(this::hideLoadingView);
        } else if (loadingView.getVisibility() == View.GONE && this.audioPlayer.isBuffering()) {
            loadingView.post(this::showLoadingView);
        }
    }

    /**
     * Media key codes arrive as Integer arguments; other arguments and unlisted codes are ignored.
     * PLAY_PAUSE is treated as play, and each handled key logs its analytics event even when no
     * player exists.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (o instanceof Integer) {
            switch ((Integer) o) {
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    analytics.logEvent("EVENT_AUDIO_PAUSE_MINIPLAYER");
                    if (audioPlayer != null) {
                        audioPlayer.pause();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    analytics.logEvent("EVENT_AUDIO_PLAY_MINIPLAYER");
                    if (audioPlayer != null) {
                        audioPlayer.play(true);
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    analytics.logEvent("EVENT_AUDIO_SKIP_CHAPTER_FORWARD_MINIPLAYER");
                    if (audioPlayer != null) {
                        audioPlayer.nextChapter();
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    analytics.logEvent("EVENT_AUDIO_SKIP_CHAPTER_BACKWARD_MINIPLAYER");
                    if (audioPlayer != null) {
                        audioPlayer.previousChapter();
                    }
                    break;
            }
        }
    }

    @Override
    public void onQualityChanged(int quality) {

    }

    @Override
    public void onNextChapterRequested() {
        // Same rule as onChapterFinished, but without saving progress.
        if (!sleepTimerActive) {
            audioPlayer.nextChapter();
        } else {
            sleeperTimerDialog.stopTimer();
        }
    }

    @Override
    public void onPlaybackStateEvent(PlaybackEvent playbackEvent) {

    }

    @Override
    public void onDurationChanged(long duration) {

    }

    private void applyPlayingState(final boolean look) {
        playerController.updatePlayState(look);
    }

    private void hideLoadingView() {
        loadingView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoadingViewNow() {
        loadingView.setVisibility(View.GONE);
    }

    private void setChapterText(final String title) {
        // The chapter title goes through AppUtils.parseIntSafe, and the resulting number fills
        // chapterFormat.
        chapterName.setText(String.format(chapterFormat, AppUtils.parseIntSafe(title)));
    }

    private void setTitleText(final String title) {
        titleName.setText(title);
    }

    private void applyPlayingStateFromUi(final boolean look) {
        playerController.updatePlayState(look);
    }

    /**
     * Opening the bookmark list swaps the overlay's adapter to the player's bookmarks.
     */
    @OnClick(R.id.show_bookmark)
    public void showBookmarkButtonClick(final View view) {
        exoOverlayView.setBookmarkAdapter(audioPlayer.getBookmarkAdapter());
        exoOverlayView.show();
    }
}
