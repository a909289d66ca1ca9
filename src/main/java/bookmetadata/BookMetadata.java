/*
 * Holds one book record as Gson reads it from JSON: id, title, author, publisher, description,
 * resource types and cover image URL, with getters for all but the resource types.
 */
package bookmetadata;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class BookMetadata {

	@SerializedName("recordId")
    private String recordId;
	@SerializedName("title")
    private String title;
	@SerializedName("author")
    private String author;
	@SerializedName("publisher")
    public String publisher;
	@SerializedName("description")
    private String description;
	@SerializedName("resourceTypes")
    private final List<String> resourceTypes = null;
    @SerializedName("coverImageUrl")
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
