/*
 * Bundles the banner pager's pages and their display interval into a Parcelable. The items may be
 * of any Parcelable type. They are written as a parcelable array, which records each element's
 * class. They are read back with this class's class loader into a fresh mutable list.
 */
package velvitro.reader_kotlin.ui.catalog.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the catalog's banner pager (banners and challenges) and how long each shows, in
 * milliseconds.
 */
public class UiBannerData implements Parcelable {
    private final List<Parcelable> items;
    private final int delay;

    public UiBannerData(List<Parcelable> items, int delay) {
        this.items = items;
        this.delay = delay;
    }

    protected UiBannerData(Parcel in) {
        this.items = new ArrayList<>();
        // If the array reads back as null, items stays empty rather than null, so getItems returns
        // a list after unparcelling.
        Parcelable[] read = in.readParcelableArray(UiBannerData.class.getClassLoader());
        if (read != null) {
            for (Parcelable item : read) items.add(item);
        }
        // delay is read after the array because writeToParcel writes it after the array.
        this.delay = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelableArray(items.toArray(new Parcelable[0]), flags);
        dest.writeInt(delay);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UiBannerData> CREATOR = new Creator<UiBannerData>() {
        @Override
        public UiBannerData createFromParcel(Parcel source) {
            return new UiBannerData(source);
        }

        @Override
        public UiBannerData[] newArray(int size) {
            return new UiBannerData[size];
        }
    };

    public List<Parcelable> getItems() {
        return items;
    }

    public int getDelay() {
        return delay;
    }
}
