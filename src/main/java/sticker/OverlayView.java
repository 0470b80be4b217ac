/*
 * An image view with only a code constructor, so it cannot be inflated from XML.
 */
package sticker;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Layer above the source image that shows a copy of it.
 */
public class OverlayView extends AppCompatImageView {

    public OverlayView(Context context) {
        super(context);
    }
}
