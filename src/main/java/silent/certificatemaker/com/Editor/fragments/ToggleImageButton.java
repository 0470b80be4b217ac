/*
 * Shows one of two drawables as the button's background depending on whether it is checked, hiding
 * the toggle text so only the image is visible. The drawables come from two custom attributes.
 * setChecked and onLayout both call updateBackground, so the background follows the state after
 * each change and each layout pass.
 */
package silent.certificatemaker.com.Editor.fragments;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import silent.certificatemaker.com.R;

public class ToggleImageButton extends ToggleButton {

    public Drawable drawableOn;
    public Drawable drawableOff;

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute array lists the off drawable first, so index 0 is the off image and index
        // 1 the on image.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] { R.attr.tib_drawable_off, R.attr.tib_drawable_on }, 0, 0);
        drawableOn = a.getDrawable(1);
        drawableOff = a.getDrawable(0);
        a.recycle();

        // Empty on and off labels keep text from drawing over the image.
        setTextOn("");
        setTextOff("");
        super.setChecked(!isChecked());
        super.setChecked(!isChecked());
    }

    public final void updateBackground() {
        boolean showOn = isChecked();
        // If the drawable for the current state is missing, the background is left as it was
        // rather than cleared.
        if(showOn && drawableOn != null) {
            setBackgroundDrawable(drawableOn);
        } else if(!showOn && drawableOff != null) {
            setBackgroundDrawable(drawableOff);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Refreshing after layout makes the first background match the checked state read from
        // XML.
        updateBackground();
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        updateBackground();

    }
}
