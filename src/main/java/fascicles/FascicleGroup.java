/*
 * Keeps fascicles under a header; the header and the list can be replaced, but each item's id and
 * name are fixed once it is built.
 */
package fascicles;

import java.util.ArrayList;
import java.util.List;

/** The fascicles listed under one header. */
public class FascicleGroup {
    private String header;
    /**
     * Starts as an empty list, so getItems gives a list until setItems is called; setItems keeps
     * the given list itself, not a copy.
     */
    private List<Item> items = new ArrayList<>();

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    public static class Item {
        private final String id;
        private final String name;

        public Item(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
