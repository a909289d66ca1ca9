/*
 * A Gson-serializable annotation record built from an annotation.Annotation plus the current
 * session. The constructor copies each field from the source and adds the library and user ids
 * taken from SessionGateway. The SerializedName keys fix the JSON names, so annotationId is
 * written as id and bookmark as isBookmark. The notes and selected-text setters turn null into an
 * empty string.
 */
package veldetra;

import session.SessionGateway;

import com.google.gson.annotations.SerializedName;

import org.koin.java.KoinJavaComponent;

public class Annotation {
    @SerializedName("libraryId")
    private String libraryId;
    @SerializedName("userId")
    private String userId;
    @SerializedName("id")
    private String annotationId;
    @SerializedName("bookId")
    private String bookId;
    @SerializedName("idRef")
    private String idRef;
    /**
     * A boxed Boolean, so a null from the source is kept, and Gson leaves null fields out of its
     * output by default.
     */
    @SerializedName("isBookmark")
    private Boolean bookmark;
    @SerializedName("locationCfi")
    private String locationCfi;
    @SerializedName("color")
    private String color;
    @SerializedName("progress")
    private double progress;
    @SerializedName("createDate")
    private long createDate;
    @SerializedName("notes")
    private String notes = "";
    @SerializedName("selectedText")
    private String selectedText = "";

    public Annotation(annotation.Annotation annotation) {

        // The session is looked up through Koin for each new instance, and its client must exist
        // here because getClient() is dereferenced.
        SessionGateway sessionGateway = (SessionGateway) KoinJavaComponent.inject(SessionGateway.class).getValue();

        // The library id comes from the session's client, not from the source annotation.
        setLibraryId(sessionGateway.getClient().getClientId());
        setUserId(sessionGateway.getUserId());
        setBookId(annotation.getBookId());
        setId(annotation.getId());
        setBookmark(annotation.isBookmark());
        setColor(annotation.getColor());
        setCreateDate(annotation.getCreateDate());
        setIdRef(annotation.getIdRef());
        setLocationCfi(annotation.getLocationCfi());
        setNotes(annotation.getNotes());
        setProgress(annotation.getProgress());
        setSelectedText(annotation.getSelectedText());

    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookmark(Boolean bookmark) {
        this.bookmark = bookmark;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.annotationId = id;
    }

    public void setIdRef(String idRef) {
        this.idRef = idRef;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLocationCfi(String locationCfi) {
        this.locationCfi = locationCfi;
    }

    public void setNotes(String notes) {
        // Null becomes an empty string, e.g. an annotation without notes is written as "notes":
        // "".
        if (notes == null) {
            notes = "";
        }
        this.notes = notes;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setSelectedText(String selectedText) {
        // Null becomes an empty string, the same as for notes.
        if (selectedText == null) {
            selectedText = "";
        }
        this.selectedText = selectedText;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
