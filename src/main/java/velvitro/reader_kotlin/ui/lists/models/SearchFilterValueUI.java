/*
 * A Parcelable pair of a value name and its count. The name string is written before the int, and
 * the Parcel constructor reads them back in that order through the main constructor.
 */
package velvitro.reader_kotlin.ui.lists.models;

import android.os.Parcel;
import android.os.Parcelable;

/** One value of a search filter of a list result, with its count. */
public class SearchFilterValueUI implements Parcelable {
    private final String name;
    private final int count;

    public SearchFilterValueUI(String name, int count) {
        this.name = name;
        this.count = count;
    }

    protected SearchFilterValueUI(Parcel in) {
        // The reads must keep the write order, name before count; swapping them would misread the
        // parcel.
        this(in.readString(), in.readInt());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<SearchFilterValueUI> CREATOR = new Creator<SearchFilterValueUI>() {
        @Override
        public SearchFilterValueUI createFromParcel(Parcel source) {
            return new SearchFilterValueUI(source);
        }

        @Override
        public SearchFilterValueUI[] newArray(int size) {
            return new SearchFilterValueUI[size];
        }
    };

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
