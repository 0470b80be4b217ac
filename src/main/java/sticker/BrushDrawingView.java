/*
 * A bare view with only a code constructor; it draws nothing but its background.
 */
package sticker;

import android.content.Context;
import android.view.View;

/**
 * Top layer of the editor view, above the source and the overlay.
 */
public class BrushDrawingView extends View {

    public BrushDrawingView(Context context) {
        super(context);
    }
}
