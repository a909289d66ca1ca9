package owned;

/** A record the user already holds a claim on, by its record id. */
public interface OwnedItem {
    String getId();
}
