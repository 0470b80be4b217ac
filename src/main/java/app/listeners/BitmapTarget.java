/*
 * A Glide target that places a loaded bitmap on a square canvas whose side is activity.screenSize.
 * It crops the stored image rectangle out of that canvas into activity.savedBitmap, then posts
 * LayoutRunnable to resize the editor views. The offsets it computes are written back into the
 * activity, and the crop reads them.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Log;

import silent.certificatemaker.com.Activity.New_Activity;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class BitmapTarget extends CustomTarget {

  public final New_Activity activity;

  /* Class Constructor */
  public BitmapTarget(New_Activity activity, int width, int height) {
    super(width, height);
    this.activity = activity;
  }

  @Override
  public void onResourceReady(Object obj, Transition transition) {
    Bitmap resource = (Bitmap) obj;

    // Center the loaded bitmap on a square canvas, then crop the stored area from it
    Bitmap outImage = Bitmap.createBitmap(activity.screenSize, activity.screenSize,
        Bitmap.Config.ARGB_8888);
    Canvas can = new Canvas(outImage);
    // Only one axis is centred. A width of 720 on a 1080 canvas sets imageOffsetX to 180; the
    // height is centred only when the width already matches. An offset is written only in its own
    // branch, so the other one keeps its earlier value.
    if (activity.screenSize != resource.getWidth()){
      activity.imageOffsetX = (activity.screenSize - resource.getWidth())/2;
      can.drawBitmap(resource,(activity.screenSize - resource.getWidth())/2,0,null);
    }else if (activity.screenSize != resource.getHeight()){
      activity.imageOffsetY = (activity.screenSize - resource.getHeight())/2;
      can.drawBitmap(resource,0,(activity.screenSize - resource.getHeight())/2,null);
    }else {
      can.drawBitmap(resource,0,0,null);
    }
    // The crop runs only when a positive stored size exists. createBitmap needs the offset plus
    // the size to fit inside the screenSize canvas, or it throws.
    if (activity.imageWidth>0 && activity.imageHeight>0){
      activity.savedBitmap = Bitmap.createBitmap(outImage, activity.imageOffsetX, activity.imageOffsetY, activity.imageWidth, activity.imageHeight);
      Bitmap bm = Bitmap.createBitmap(outImage, activity.imageOffsetX, activity.imageOffsetY, activity.imageWidth, activity.imageHeight);
      Log.e("mimimi1", "onResourceReady: " + activity.savedBitmap.getHeight());

      // LayoutRunnable reads savedBitmap's height, so it is posted on this thread's looper after
      // 50 ms, once savedBitmap is assigned.
      new Handler().postDelayed(new LayoutRunnable(this), 50);
    }
  }

  @Override
  public void onLoadCleared(Drawable drawable) {

  }

}
