package book;

/** A book of the bookshelf as the reader opens it: its record id and whether it is free. */
public class BookItem {
    private final String id;
    private final Details details;

    public BookItem(String id, boolean free) {
        this.id = id;
        this.details = new Details(free);
    }

    public String getId() { return id; }
    public Details getDetails() { return details; }

    /** What the platform says of the book. */
    public static class Details {
        private final boolean free;

        Details(boolean free) {
            this.free = free;
        }

        public boolean isFree() { return free; }
    }
}
