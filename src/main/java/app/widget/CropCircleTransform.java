package app.widget;

import android.graphics.Bitmap;

import b4.e_2;

import com.bumptech.glide.load.resource.bitmap.a0_2;
import com.bumptech.glide.load.resource.bitmap.f_2;

import e4.d_2;

import java.security.MessageDigest;

public class CropCircleTransform extends f_2 {

  @Override
  protected Bitmap c(d_2 pool, Bitmap toTransform, int outWidth, int outHeight) {
    return a0_2.d(pool, toTransform, outWidth, outHeight);
  }

  @Override
  public void b(MessageDigest messageDigest) {
    // Every instance feeds the same fixed bytes, so all share one digest; changing the string
    // changes it.
    messageDigest.update("jp.wasabeef.glide.transformations.CropCircleTransformation.1".getBytes(e_2.a));
  }

  /**
   * All instances are equal, so one constant hash keeps hashCode consistent with equals.
   */
  @Override
  public int hashCode() {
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
