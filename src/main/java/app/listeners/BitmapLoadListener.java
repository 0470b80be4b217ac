package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import executor.CallbackExecutor;
import imageloader.ImageLoader;
import imageloader.ImageTargetRequest;
import items.ItemAdapter;
import silent.certificatemaker.com.Activity.New_Activity;
import target.SizedTarget;
import transition.Transition;

/**
 * Adds the sticker at the selected position to the sticker view once its bitmap has loaded.
 */
public class BitmapLoadListener implements ItemAdapter.OnItemSelectedListener {

    public final New_Activity activity;

    /* Class Constructor */
    public BitmapLoadListener(New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos) {

        ImageTargetRequest request = ImageLoader.with(activity).asBitmap().load(activity.stickerItems.get(pos).image);

        // The bitmap is added only when ready. Clearing the load does nothing, so a sticker
        // already added stays in place.
        request.intoTarget(new SizedTarget(Integer.MIN_VALUE, Integer.MIN_VALUE) {
            @Override
            public void onResourceReady(Object obj, Transition transition) {

                Bitmap resource = (Bitmap) obj;
                activity.stickerView.addSticker(resource);

            }

            @Override
            public void onLoadCleared(Drawable drawable) {

            }
        }, null, request, CallbackExecutor.DEFAULT);
    }
}
