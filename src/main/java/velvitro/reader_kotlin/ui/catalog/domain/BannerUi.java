/*
 * Immutable banner value passed between Android components as a Parcelable. writeToParcel writes
 * the five strings in field order, and the Parcel constructor reads them back in that same order
 * through the main constructor. Adding or reordering a field therefore means changing both sides
 * together. CREATOR is the hook the platform calls to rebuild instances.
 */
package velvitro.reader_kotlin.ui.catalog.domain;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A catalog banner: its image and title, and what a tap opens: a record, a list or a web page
 * (type), given by target.
 */
public class BannerUi implements Parcelable {
    /**
     * Values of type that decide how target is read: as a record id, a numeric list id or a web
     * address.
     */
    public static final String TYPE_RECORD = "record";
    public static final String TYPE_LIST = "list";
    public static final String TYPE_URL = "url";

    private final String id;
    private final String title;
    private final String imageUrl;
    private final String type;
    private final String target;

    public BannerUi(String id, String title, String imageUrl, String type, String target) {
        this.id = id;
        this.title = title;
        this.imageUrl = imageUrl;
        this.type = type;
        this.target = target;
    }

    protected BannerUi(Parcel in) {
        // Java evaluates arguments left to right, so these reads fill id, title, imageUrl, type
        // and target in the order writeToParcel wrote them.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(imageUrl);
        dest.writeString(type);
        dest.writeString(target);
    }

    @Override
    public int describeContents() {
        // Only strings are written and no file descriptors, so no content flags are reported.
        return 0;
    }

    public static final Creator<BannerUi> CREATOR = new Creator<BannerUi>() {
        @Override
        public BannerUi createFromParcel(Parcel source) {
            return new BannerUi(source);
        }

        @Override
        public BannerUi[] newArray(int size) {
            return new BannerUi[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
