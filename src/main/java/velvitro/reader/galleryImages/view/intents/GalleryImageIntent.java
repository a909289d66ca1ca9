package velvitro.reader.galleryImages.view.intents;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/** Shows a record's images, from the given one, in the device's image viewer. */
public class GalleryImageIntent extends Intent {
    private final Context context;

    public GalleryImageIntent(Context context, List<String> images, int position) {
        super(ACTION_VIEW);
        this.context = context;
        if (position < images.size()) setDataAndType(Uri.parse(images.get(position)), "image/*");
    }

    public void start() {
        if (getData() != null) context.startActivity(this);
    }
}
