/*
 * Holds the details of one physical copy of a record. It has only getters and no setters, so
 * whatever builds it fills the fields. Each getter returns null for a field that was never set,
 * including dueDate, which is kept as text.
 */
package recordmodel;

/** The full data of one physical copy. */
public class ItemDetail {
    private String id;
    private String branch;
    private String location;
    private String callNumber;
    private String status;
    private String dueDate;
    private String notes;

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

    public String getDueDate() {
        return dueDate;
    }

    public String getNotes() {
        return notes;
    }
}
