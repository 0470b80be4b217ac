/*
 * An image view that shows each new drawable and then hands it to a SourceChangedListener, which
 * keeps the editor's overlay in step.
 */
package sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The editor's source image. Every new drawable is reported to the image-changed listener.
 */
public class SourceImageView extends AppCompatImageView {

    public SourceChangedListener imageChangedListener;

    public SourceImageView(Context context) {
        super(context);
    }

    public void setOnImageChangedListener(SourceChangedListener listener) {
        this.imageChangedListener = listener;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // With no listener set the drawable is only shown; a null drawable is passed on like any
        // other.
        if (imageChangedListener != null) {
            imageChangedListener.onImageChanged(drawable);
        }
    }
}
