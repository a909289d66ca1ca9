/*
 * Holds one hold as Gson reads it; there are no setters, so the fields are filled only by
 * deserialization. Several Java names differ from their JSON keys: title lands in description,
 * queueInfo in statusText, informed in received, format in holdType, libraryId in branch and
 * recordId in itemId.
 */
package holds;

import com.google.gson.annotations.SerializedName;

/** A hold as the patron's holds endpoints answer it. */
public class HoldInfo {
    @SerializedName("holdId")
    private String id;
    @SerializedName("recordId")
    private String itemId;
    private String status;
    /**
     * A missing queuePosition stays 0 and a missing informed leaves received false, since
     * primitives keep their defaults.
     */
    private int queuePosition;
    /**
     * Expiry and the dates are kept as the JSON's strings; nothing here parses them.
     */
    @SerializedName("expirationDate")
    private String expiry;
    @SerializedName("libraryId")
    private String branch;
    @SerializedName("holdDate")
    private String requestDate;
    private String checkoutDate;
    @SerializedName("queueInfo")
    private String statusText;
    private String author;
    private String code;
    @SerializedName("title")
    private String description;
    @SerializedName("informed")
    private boolean received;
    @SerializedName("format")
    private String holdType;
    private String userId;

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getStatus() {
        return status;
    }

    public int getQueuePosition() {
        return queuePosition;
    }

    public String getExpiry() {
        return expiry;
    }

    public String getBranch() {
        return branch;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public String getCheckoutDate() {
        return checkoutDate;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getAuthor() {
        return author;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Named getReceived, not isReceived; its value comes from the informed key.
     */
    public boolean getReceived() {
        return received;
    }

    public String getHoldType() {
        return holdType;
    }

    public String getUserId() {
        return userId;
    }
}
