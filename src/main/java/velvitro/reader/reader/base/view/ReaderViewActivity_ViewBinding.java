/*
 * Binds ReaderViewActivity's resources. The deprecated View constructor delegates to the Context
 * one, which copies the hasCaptureScreen boolean resource into the activity. unbind has nothing to
 * release, as no views or listeners are held.
 */
package velvitro.reader.reader.base.view;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.paulchartres.R;

public class ReaderViewActivity_ViewBinding implements Unbinder {

  @Deprecated
  public ReaderViewActivity_ViewBinding(ReaderViewActivity target, View source) {
    this(target, source.getContext());
  }

  public ReaderViewActivity_ViewBinding(ReaderViewActivity target, Context context) {
    target.hasCaptureScreen = context.getResources().getBoolean(R.bool.hasCaptureScreen);
  }

  @Override
  public void unbind() {
  }
}
