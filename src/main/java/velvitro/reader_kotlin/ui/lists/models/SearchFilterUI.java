/*
 * A Parcelable filter made of an id, a name and a list of SearchFilterValueUI. It writes the two
 * strings and then the values as a typed list. The Parcel constructor reads them back in the same
 * order and fills a new ArrayList through SearchFilterValueUI.CREATOR.
 */
package velvitro.reader_kotlin.ui.lists.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** A search filter of a list result: its key (id), label (name) and values. */
public class SearchFilterUI implements Parcelable {
    private final String id;
    private final String name;
    private final List<SearchFilterValueUI> values;

    public SearchFilterUI(String id, String name, List<SearchFilterValueUI> values) {
        this.id = id;
        this.name = name;
        this.values = values;
    }

    protected SearchFilterUI(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        // readTypedList fills a list that already exists, so one is created first; after
        // unparcelling, values is always an ArrayList.
        this.values = new ArrayList<>();
        in.readTypedList(this.values, SearchFilterValueUI.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        // Each value is written by its own writeToParcel; a null list reads back as an empty list,
        // because readTypedList clears the target and adds nothing.
        dest.writeTypedList(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SearchFilterUI> CREATOR = new Creator<SearchFilterUI>() {
        @Override
        public SearchFilterUI createFromParcel(Parcel source) {
            return new SearchFilterUI(source);
        }

        @Override
        public SearchFilterUI[] newArray(int size) {
            return new SearchFilterUI[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<SearchFilterValueUI> getValues() {
        // Returns the stored list itself, so a caller that changes it changes this filter.
        return values;
    }
}
