package velvitro.reader.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.ObjectKey;

import org.koin.java.KoinJavaComponent;

import java.io.File;

import app.widget.CropCircleTransform;

/**
 * Loads the app's remote images (covers, logos, user photos) into image views with Glide. A
 * placeholder, when given, shows while the image loads and stays when it fails.
 */
public class GlideHelper {

    private static GlideHelper instance;

    private GlideHelper() {
    }

    public static synchronized GlideHelper getInstance() {
        if (instance == null) {
            instance = new GlideHelper();
        }
        return instance;
    }

    public RequestManager with(Context context) {
        return Glide.with(context);
    }

    /** A user photo, cropped to a circle. */
    public void loadImage(String url, ImageView view) {
        load(url, view, 0, true);
    }

    public void loadImage(String url, ImageView view, @DrawableRes int placeholder) {
        load(url, view, placeholder, false);
    }

    public void loadInto(String url, ImageView view, @DrawableRes int placeholder) {
        load(url, view, placeholder, false);
    }

    /** A drawable of the app with its corners rounded by the given radius in pixels. */
    public void loadImage(@DrawableRes int drawable, ImageView view, int radius) {
        Glide.with(view).load(drawable).transform(new RoundedCorners(radius)).into(view);
    }

    public void load(String url, ImageView view, @DrawableRes int placeholder, boolean circle) {
        // A file changed in place keeps its path: its date tells Glide's caches that it changed.
        // Only a local path is looked up; an address has no date.
        long changed = url != null && url.startsWith("/") ? new File(url).lastModified() : 0;
        RequestBuilder<Drawable> request = Glide.with(view).load(url).signature(new ObjectKey(changed));
        if (placeholder != 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        if (circle) {
            request = request.transform(new CropCircleTransform());
        }
        request.into(view);
    }

    /** Fetches the image into Glide's caches so that a later load shows it at once. */
    public void preload(String url) {
        Glide.with((Context) KoinJavaComponent.get(Context.class)).load(url).preload();
    }
}
