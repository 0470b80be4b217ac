/*
 * A plain data holder pairing an image path with its view, a selection flag and a bitmap, all
 * public and all set by the constructor.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.view.View;

import java.io.Serializable;

public class GalleryItem implements Serializable {
    public View view;
    public String imagePath;
    public boolean selected;
    public Bitmap bitmap;

    public GalleryItem(String path, View view, boolean selected, Bitmap bitmap) {
        this.view = view;
        this.imagePath = path;
        this.selected = selected;
        this.bitmap = bitmap;
    }
}
