/*
 * Holds one selectable value of a search facet: its name, a hit count, display text, optional tags
 * and a selection flag. It is built from a facet value, from explicit fields or from a Parcel.
 * After construction only the description and the selection can change. writeToParcel and the
 * Parcel constructor share the order name, description, title, count, tags, selected.
 */
package velvitro.reader.search.model.dao;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.search.model.network.response.FacetResponse;

public class SearchFilterValue implements Parcelable {
    private String name;
    private String description = "";
    private String title = "";
    /**
     * Final, so a different count needs a new instance.
     */
    private final int count;
    /**
     * Only the Parcel constructor sets it, so values built any other way start unselected.
     */
    private boolean selected;
    private List<String> tags;

    SearchFilterValue(FacetResponse.FacetValue source) {
        this.name = source.getName();
        this.count = source.getValue();
        // The facet's icon id is stored as the title.
        this.title = source.getIconId();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.title);
        dest.writeInt(this.count);
        // A null tags list is written as null and read back as null, which getTags then reports as
        // an empty list.
        dest.writeStringList(this.tags);
        // Travels as one byte, 1 or 0, and any nonzero byte is read back as true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves tags null and keeps description and title at their "" defaults.
     */
    public SearchFilterValue(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public SearchFilterValue(String name, int count, List<String> tags) {
        this.name = name;
        this.count = count;
        this.tags = (tags == null) ? new ArrayList<>() : tags;

    }

    public SearchFilterValue(String name, String description, String title, int count, List<String> tags) {
        this.name = name;
        this.description = description;
        this.count = count;
        this.title = title;
        this.tags = (tags == null) ? new ArrayList<>() : tags;
    }

    protected SearchFilterValue(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.title = in.readString();
        this.count = in.readInt();
        this.tags = in.createStringArrayList();
        this.selected = in.readByte() != 0;
    }

    public List<String> getTags() {
        // The empty list built for a null field is new on each call and not stored, so adding to
        // it does not change this value.
        return (tags == null) ? new ArrayList<>() : tags;
    }

    public String getTitle() {
        // The description getter has no such fallback and returns null if a constructor received
        // null.
        return (title == null) ? "" : title;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<SearchFilterValue> CREATOR = new Parcelable.Creator<SearchFilterValue>() {
        @Override
        public SearchFilterValue createFromParcel(Parcel source) {
            return new SearchFilterValue(source);
        }

        @Override
        public SearchFilterValue[] newArray(int size) {
            return new SearchFilterValue[size];
        }
    };

    public int getCount() {
        return count;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
