package records;

import java.util.ArrayList;
import java.util.List;

/**
 * The physical side of a record: its copies in the libraries, the fascicles (issues) of a serial,
 * and the lower-level records that belong to it.
 */
public class PhysicalItems {
    private List<Item> items = new ArrayList<>();
    private List<Fascicle> fascicles = new ArrayList<>();
    private List<Descendant> descendants = new ArrayList<>();

    public List<Item> getPhysicalItems() {
        return items;
    }

    public List<Fascicle> getMagazineItems() {
        return fascicles;
    }

    public List<Descendant> getDescendantItems() {
        return descendants;
    }

    /** One copy on a library shelf. */
    public static class Item {
        private String id;
        private String branch;
        private String location;
        private String callNumber;
        private String status;
        private boolean available;

        public String getId() {
            return id;
        }

        public String getBranch() {
            return branch;
        }

        public String getLocation() {
            return location;
        }

        public String getCallNumber() {
            return callNumber;
        }

        public String getStatus() {
            return status;
        }

        public boolean isAvailable() {
            return available;
        }
    }

    /** One fascicle of a serial, listed under its header (such as the year). */
    public static class Fascicle {
        private String id;
        private String name;
        private String header;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeader() {
            return header;
        }
    }

    /** A record one level below this one (a volume of a work, an article of an issue). */
    public static class Descendant {
        private String recordId;
        private String title;
        private String author;

        public String getRecordId() {
            return recordId;
        }

        public String getTitle() {
            return title;
        }

        public String getAuthor() {
            return author;
        }
    }
}
