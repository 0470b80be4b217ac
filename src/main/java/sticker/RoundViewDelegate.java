/*
 * Reads rounding settings from XML once, and each update call rebuilds the view's background from
 * the public fields. Changing color or cornerRadius directly shows nothing until update is called;
 * setCornerRadius does both.
 */
package sticker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import silent.certificatemaker.com.R;

/**
 * Gives a view a rounded, filled background. The values start from the view's rv_* attributes;
 * callers change color or the radius and then call update() to redraw.
 */
public class RoundViewDelegate {

    public final View view;
    public int color;
    public int cornerRadius;
    /**
     * When set, the owning layout keeps the radius at half its height, so the ends are round.
     */
    public boolean radiusHalfHeight;
    public boolean widthHeightEqual;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChatWhats_RoundFrameLayout);
        // The defaults are a transparent colour and a zero radius, so without rv_ attributes
        // update gives an invisible square background.
        color = a.getColor(R.styleable.ChatWhats_RoundFrameLayout_rv_backgroundColor, 0);
        cornerRadius = a.getDimensionPixelSize(R.styleable.ChatWhats_RoundFrameLayout_rv_cornerRadius, 0);
        radiusHalfHeight = a.getBoolean(R.styleable.ChatWhats_RoundFrameLayout_rv_isRadiusHalfHeight, false);
        widthHeightEqual = a.getBoolean(R.styleable.ChatWhats_RoundFrameLayout_rv_isWidthHeightEqual, false);
        // Recycled right after reading, since a TypedArray is a pooled object that must be handed
        // back.
        a.recycle();
    }

    public void setCornerRadius(int radius) {
        cornerRadius = radius;
        update();
    }

    /**
     * Replaces the view's background with the current color and corner radius.
     */
    public void update() {
        // A new drawable is built on every call and replaces the view's current background.
        // Example: color 0xFFFF0000 with radius 24 gives a red fill with 24 px corners.
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(cornerRadius);
        view.setBackground(background);
    }
}
