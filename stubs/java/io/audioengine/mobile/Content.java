// Stand-in for the audio engine SDK (io.audioengine.mobile), which can't be had here: the title
// being played.
package io.audioengine.mobile;

public class Content {
    private final String id;
    private final String title;

    private Content(String id, String title) {
        this.id = id;
        this.title = title;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private String id = "";
        private String title = "";

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Content build() {
            return new Content(id, title);
        }
    }
}
