package patron;

/** A record of the patron's that an exchange with the server hands on. */
public class PatronRecord {
}
