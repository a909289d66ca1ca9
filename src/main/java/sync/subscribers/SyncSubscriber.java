/*
 * Observes a patron sync stream and records its outcome in the Koin-provided SessionGateway.
 * Emitted records are ignored. Completion sets the syncing flag to false, and an error sets it to
 * true. Both paths then call finish, which is empty.
 */
package sync.subscribers;

import sync.SyncCallback;
import rx.Observer;
import org.koin.java.KoinJavaComponent;
import patron.PatronRecord;
import session.SessionGateway;

public class SyncSubscriber implements Observer<PatronRecord> {

    private boolean failed = false;
    private SyncCallback callback;
    private final SessionGateway settings;

    public SyncSubscriber(SyncCallback callback) {
        this.settings = (SessionGateway) KoinJavaComponent.inject(SessionGateway.class).getValue();
        this.callback = callback;
    }

    @Override
    public void onCompleted() {
        settings.setSyncing(false);
        finish();
    }

    @Override
    public void onError(Throwable e) {
        settings.setSyncing(true);
        finish();
    }

    @Override
    public void onNext(PatronRecord patronRecord) {
    }

    private void finish(){
    }
}
