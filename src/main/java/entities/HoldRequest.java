/*
 * Each public field is a column of the holds table that Room reads and writes; the one constructor
 * takes every column in field order and copies each in unchanged.
 */
package entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A row of the holds table: a hold the user placed, as its HoldInfo gave it. */
@Entity(tableName = "holds")
public class HoldRequest {
    /**
     * The id is the table's primary key and must not be null, so no two rows can share one.
     */
    @PrimaryKey
    @NonNull
    public String id;
    public String itemId;
    public String status;
    public int queuePosition;
    public String expiry;
    public String branch;
    public String requestDate;
    public String checkoutDate;
    public String statusText;
    public String author;
    public String code;
    public String description;
    public boolean received;
    public String holdType;
    public String userId;

    /**
     * The parameter names match the field names, which lets Room use this constructor when it
     * turns a row back into an object.
     */
    public HoldRequest(@NonNull String id, String itemId, String status, int queuePosition,
                       String expiry, String branch, String requestDate, String checkoutDate,
                       String statusText, String author, String code, String description,
                       boolean received, String holdType, String userId) {
        this.id = id;
        this.itemId = itemId;
        this.status = status;
        this.queuePosition = queuePosition;
        this.expiry = expiry;
        this.branch = branch;
        this.requestDate = requestDate;
        this.checkoutDate = checkoutDate;
        this.statusText = statusText;
        this.author = author;
        this.code = code;
        this.description = description;
        this.received = received;
        this.holdType = holdType;
        this.userId = userId;
    }
}
