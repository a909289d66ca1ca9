package resource;

/**
 * A resource the user follows, such as an author: its id and name as the server confirmed the
 * follow or unfollow.
 */
public class Resource {
    private final String id;
    private final String name;

    public Resource(String id, String name) {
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
