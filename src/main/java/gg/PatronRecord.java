/*
 * Plain holder of the patron's fields, filled either by the no-argument constructor or by the full
 * one. id starts as an empty string, not null, so a record built without arguments returns an
 * empty id while the other strings stay null and the flag false.
 */
package gg;

/** The patron as the server sends it and the preferences store keep it (JSON). */
public class PatronRecord {

    private String id = "";
    private String name;
    private String email;
    private String photo;
    private boolean patronFlag;

    public PatronRecord() {
    }

    public PatronRecord(String id, String name, String email, String photo, boolean patronFlag) {
        this.id = id;
        this.name = name;
        this.email = email;
        this.photo = photo;
        this.patronFlag = patronFlag;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isPatronFlag() {
        return patronFlag;
    }

    /**
     * The only setter, so patronFlag is the one field that can change once the record is built.
     */
    public void setPatronFlag(boolean patronFlag) {
        this.patronFlag = patronFlag;
    }
}
