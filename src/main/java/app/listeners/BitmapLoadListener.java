/*
 * Links the sticker adapter's selection callback to Glide. The position indexes
 * activity.stickerItems, and the asynchronous load result goes to activity.stickerEditor.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import recycler.DrawableAdapter;
import silent.certificatemaker.com.Activity.New_Activity;

/**
 * Adds the sticker at the selected position to the editor as an image item once its bitmap has loaded.
 */
public class BitmapLoadListener implements DrawableAdapter.OnItemSelectedListener {

    public final New_Activity activity;

    /* Class Constructor */
    public BitmapLoadListener(New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos) {

        // pos must be a valid index into stickerItems, or get throws before any load starts.
        RequestBuilder<Bitmap> request = Glide.with(activity).asBitmap().load(activity.stickerItems.get(pos).image);

        // Integer.MIN_VALUE for both sizes is Glide's SIZE_ORIGINAL, so the sticker loads at its
        // full pixel size.
        request.into(new CustomTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Object obj, Transition transition) {

                // The cast holds because the request was built with asBitmap.
                Bitmap resource = (Bitmap) obj;
                activity.stickerEditor.addImageItem(resource);

            }

            @Override
            public void onLoadCleared(Drawable drawable) {

            }
        });
    }
}
