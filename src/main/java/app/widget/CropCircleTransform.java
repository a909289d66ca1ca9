/*
 * Glide transformation that crops bitmaps to a circle by delegating to
 * TransformationUtils.circleCrop. Its disk cache key, hash and equality are all constant, so Glide
 * treats every instance as the same transformation.
 */
package app.widget;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;

import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import java.security.MessageDigest;

public class CropCircleTransform extends BitmapTransformation {

  @Override
  protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public void updateDiskCacheKey(MessageDigest messageDigest) {
    // This fixed string is written into Glide's disk cache key, so circle-cropped results are
    // shared across instances; changing it stops existing cached results from matching.
    messageDigest.update("jp.wasabeef.glide.transformations.CropCircleTransformation.1".getBytes(Key.CHARSET));
  }

  @Override
  public int hashCode() {
    // Paired with equals below: every instance is equal to every other and shares one hash, as
    // Glide's memory cache keys require.
    return 1288474723;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof CropCircleTransform;
  }

  @Override
  public String toString() {
    return "CropCircleTransformation()";
  }
}
