/*
 * Shows a panel that speaks sentences one at a time through Android's TextToSpeech, displaying
 * each as it is read. The inner Presenter holds the filtered list, an index into it and a playing
 * flag. Each finished utterance is posted back to the UI thread to advance the index. Playing
 * changes go to the container's toolbar listener. The container must be set before show, hide or
 * any playback.
 */
package velvitro.reader.reader.readerTts.view;

import android.content.Context;
import android.graphics.Color;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import content.TtsSentence;
import es.velvitro.paulchartres.R;
import theme.ThemeConfig;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;

/**
 * The read-aloud panel: reads the sentences of the chapter shown with the system's text to
 * speech, one after the other, with play / pause and close. Page turns are off while it reads.
 */
public class ReaderTTSItemView extends LinearLayout {
    private final TextView sentenceView;
    private final ImageButton playButton;
    private final Presenter presenter = new Presenter();
    private ContainerReaderView container;

    public ReaderTTSItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.reader_tts_item_view, this, true);
        sentenceView = findViewById(R.id.tts_sentence);
        playButton = findViewById(R.id.tts_play);
        playButton.setOnClickListener(v -> presenter.toggle());
        findViewById(R.id.tts_close).setOnClickListener(v -> hide());
        setVisibility(GONE);
    }

    public void setContainerTTSPlayerView(ContainerReaderView container) {
        this.container = container;
    }

    public Presenter getPresenter() {
        return presenter;
    }

    /** Shows the panel and takes the sentences of the chapter shown. */
    public void show() {
        setVisibility(VISIBLE);
        // Only a Readium reader supplies sentences. With another reader the panel shows, but the
        // presenter keeps whatever list it had.
        if (container.getReaderView() instanceof ReadiumContainerItemView) {
            ((ReadiumContainerItemView) container.getReaderView()).loadSentences();
        }
    }

    public void showWithState(ThemeConfig theme) {
        if (theme != null) {
            setBackgroundColor(Color.parseColor(theme.getSearchBackgroundColor(getContext())));
            sentenceView.setTextColor(Color.parseColor(theme.getTextColor(getContext())));
        }
        show();
    }

    public void resume() {
        // Does nothing while the panel is hidden.
        if (getVisibility() == VISIBLE) presenter.speak();
    }

    /** Stops reading, closes the panel and lets the pages turn again. */
    public void hide() {
        presenter.stop();
        setVisibility(GONE);
        container.getToolbarListener().setNavigationEnabled(true);
        container.onPlaybackStop();
    }

    /** Reads the sentences with the system's text to speech. */
    public class Presenter extends UtteranceProgressListener {
        private final List<TtsSentence> sentences = new ArrayList<>();
        private TextToSpeech engine;
        private Locale locale = Locale.getDefault();
        private int current;
        private boolean playing;

        public void setLanguage(String language) {
            // Applied now if the engine exists, otherwise in the engine's init callback.
            locale = new Locale(language);
            if (engine != null) engine.setLanguage(locale);
        }

        public void setSentences(List<TtsSentence> list) {
            sentences.clear();
            // Unreadable sentences are dropped, so indices count readable ones only. Setting a
            // list restarts from its first sentence.
            for (TtsSentence sentence : list) if (sentence.isReadable()) sentences.add(sentence);
            current = 0;
            speak();
        }

        public boolean isPlaying() { return playing; }
        public int getCurrent() { return current; }

        void toggle() {
            if (playing) stop();
            else speak();
        }

        /**
         * At the end of the list this returns without touching the playing flag.
         */
        void speak() {
            if (current >= sentences.size()) return;
            if (engine == null) {
                // Start-up is asynchronous, so this returns before the engine is ready. The init
                // callback sets the language and progress listener, then speaks the current
                // sentence if play was not stopped meanwhile. On failure no listener is set, so
                // sentences never advance.
                engine = new TextToSpeech(getContext(), status -> {
                    if (status == TextToSpeech.SUCCESS) {
                        engine.setLanguage(locale);
                        engine.setOnUtteranceProgressListener(this);
                        if (playing) speakCurrent();
                    }
                });
            }
            setPlaying(true);
            speakCurrent();
        }

        private void speakCurrent() {
            // Past the end, for example index 3 of three sentences, playback ends and the flag
            // goes false.
            if (current >= sentences.size()) {
                setPlaying(false);
                return;
            }
            String text = sentences.get(current).getText();
            sentenceView.setText(text);
            // QUEUE_FLUSH drops any utterance still queued; the utterance id is the sentence
            // index.
            engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, String.valueOf(current));
        }

        void stop() {
            // The index is kept, so the next speak repeats the interrupted sentence from its
            // start.
            setPlaying(false);
            if (engine != null) engine.stop();
        }

        private void setPlaying(boolean playing) {
            this.playing = playing;
            playButton.setSelected(playing);
            container.getToolbarListener().onMediaPlayingChanged(playing);
        }

        public void release() {
            stop();
            if (engine != null) engine.shutdown();
            engine = null;
        }

        @Override
        public void onStart(String utteranceId) {
        }

        @Override
        public void onDone(String utteranceId) {
            // This arrives on the engine's thread, so the step is posted to the UI thread. The
            // playing check keeps a stop that came first from advancing the index.
            post(() -> {
                if (!playing) return;
                current++;
                speakCurrent();
            });
        }

        @Override
        public void onError(String utteranceId) {
            // An error stops playback, leaving the index at the failed sentence.
            post(this::stop);
        }
    }
}
