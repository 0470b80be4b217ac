package silent.certificatemaker.com.Utilities;

import android.graphics.Bitmap;

/**
 * Values handed from one screen to the next: the frame picked in the portrait list, and the
 * picked or cropped photo that the editor and the crop screen share.
 */
public class SharedState {
    public static int frameIndex;
    public static int frameResId;
    public static int framePosition;
    public static Bitmap sourceBitmap;
}
