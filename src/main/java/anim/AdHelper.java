/*
 * Stateless static helpers: one reveals a view with the bottom_up animation, the other tints an
 * ImageView in MULTIPLY mode.
 */
package anim;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import silent.certificatemaker.com.R;

/**
 * View helpers of the editor's panels and photo tools.
 */
public class AdHelper {

    /** Shows a panel, sliding it up into place. */
    public static void animateIn(View view) {
        view.setVisibility(View.VISIBLE);
        // The view is made visible before the animation starts, so it is drawn while it slides.
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.bottom_up));
    }

    /**
     * Tints the image with color. Callers pass null as the first argument; it is not read. With no
     * image selected nothing changes.
     */
    public static void applyTint(Object caller, ImageView imageView, int color) {
        if (imageView != null) {
            // MULTIPLY scales each channel, so white areas take the full colour and black stays
            // black; setting a new filter replaces the previous tint rather than stacking on it.
            imageView.setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        }
    }
}
