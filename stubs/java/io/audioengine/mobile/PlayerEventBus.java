// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: hands the
// player's events to whoever subscribes.
package io.audioengine.mobile;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

class PlayerEventBus {
    private final Subject<PlaybackEvent, PlaybackEvent> bus = new SerializedSubject<>(PublishSubject.<PlaybackEvent>create());

    void send(PlaybackEvent event) {
        bus.onNext(event);
    }

    Observable<PlaybackEvent> toObserverable() {
        return bus;
    }
}
