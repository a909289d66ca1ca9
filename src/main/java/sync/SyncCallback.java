package sync;

/** Told when an exchange with the server ends. */
public interface SyncCallback {
}
