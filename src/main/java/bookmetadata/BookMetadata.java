package bookmetadata;

import java.util.List;

import y9.c_2;

/**
 * Filled by deserialization under the annotated key names. It has only getters, so values cannot
 * be set in code.
 */
public class BookMetadata {

	@c_2("recordId")
    private String recordId;
	@c_2("title")
    private String title;
	@c_2("author")
    private String author;
	@c_2("publisher")
    public String publisher;
	@c_2("description")
    private String description;
	@c_2("resourceTypes")
    private final List<String> resourceTypes = null;
    @c_2("coverImageUrl")
    private String coverImageUrl;

    public String getAuthor() {
		return author;
	}

	public String getDescription() {
		return description;
	}

	public String getRecordId() {
		return recordId;
	}

	public String getCoverImageUrl() {
		return coverImageUrl;
	}

	public String getPublisher() {
		return publisher;
	}

	public String getTitle() {
		return title;
	}
}
