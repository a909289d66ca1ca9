package app.reader.view;

/** What a reader screen reports back to the reader logic. */
public interface ReaderEventListener {
}
