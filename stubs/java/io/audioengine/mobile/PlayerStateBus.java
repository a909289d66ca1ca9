// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: the player's
// state, the last one replayed to each new subscriber.
package io.audioengine.mobile;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

class PlayerStateBus {
    private final Subject<PlayerState, PlayerState> bus = new SerializedSubject<>(BehaviorSubject.<PlayerState>create());

    void send(PlayerState state) {
        bus.onNext(state);
    }

    Observable<PlayerState> toObserverable() {
        return bus;
    }
}
