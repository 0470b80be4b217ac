/*
 * A plain holder tying an item's root view to its bitmap, null for text, and its tag;
 * StickerEditor finds items by comparing these views by identity.
 */
package sticker.editor;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One item placed on the editor canvas, as listed in StickerEditor.layers.
 */
public class StickerItem {

    /** The item's root view on the canvas. */
    public final View view;
    /** Bitmap of an image item; null for a text item. */
    public final Bitmap image;
    /** "" for image items; text items get their own tag, which StickerEditor.activeTag names. */
    public final String tag;
    /** A locked item is not editable, and its view is disabled so touches no longer move it. */
    public boolean editable = true;

    /**
     * Nothing is checked here: a null view or tag is stored as given.
     */
    public StickerItem(View view, Bitmap image, String tag) {
        this.view = view;
        this.image = image;
        this.tag = tag;
    }
}
