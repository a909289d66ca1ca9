package book;

/** An audiobook kept on the device: its id, its folder (inside the app's files) and its playlist. */
public class Book {
    private final String id;
    private final String folder;
    private final GetConfigurationUseCase playlist;

    public Book(String id, String folder, GetConfigurationUseCase playlist) {
        this.id = id;
        this.folder = folder;
        this.playlist = playlist;
    }

    public String getId() {
        return id;
    }

    public String getFolder() {
        return folder;
    }

    public GetConfigurationUseCase getPlaylist() {
        return playlist;
    }
}
