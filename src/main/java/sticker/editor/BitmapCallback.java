/*
 * Single-method callback that receives a Bitmap once it is ready.
 */
package sticker.editor;

import android.graphics.Bitmap;

public interface BitmapCallback {

    void onBitmapReady(Bitmap bitmap);
}
