/*
 * A static hand-off of one text result between two screens; the values stay until the next text
 * overwrites them.
 */
package silent.certificatemaker.com.TextDemo;

import android.graphics.Bitmap;

/**
 * The text made by AddTextActivity, handed to the editor: its bitmap and its opacity (0..255).
 * The editor fades the signature and photo stickers by the same opacity, so it starts opaque.
 */
public class TextData {
    public static Bitmap textBitmap;
    public static int opacity = 255;
}
