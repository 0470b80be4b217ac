// Stand-in for the colorpicker library's ColorPickerView: draws a colour palette (hue across,
// white at the top through the pure hue in the middle to black at the bottom, plus a grey strip on
// the right); touching it picks the colour under the finger.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    /** The library's wheel shapes; the stand-in draws the same palette for both. */
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    /** Fraction of the width taken by the grey strip at the right edge. */
    private static final float GREY_STRIP = 0.125f;

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private Bitmap palette;
    private int selectedColor = 0xFF000000;
    private float markerX = -1;
    private float markerY = -1;

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(2 * density);
    }

    /** The opaque colour the user picked last (black until the first touch). */
    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * The opaque ARGB colour at (x, y) of a width x height palette. Points outside are clamped to
     * the edge. In the palette part x is the hue (0..360 degrees); the top half fades from white
     * to the pure hue and the bottom half from the pure hue to black. The grey strip on the right
     * runs from white at the top to black at the bottom.
     */
    public static int colorAt(float x, float y, int width, int height) {
        if (width <= 0 || height <= 0) {
            return 0xFF000000;
        }
        float cx = Math.max(0f, Math.min(width - 1f, x));
        float cy = Math.max(0f, Math.min(height - 1f, y));
        float t = height == 1 ? 0f : cy / (height - 1f);
        float paletteWidth = width * (1f - GREY_STRIP);
        if (cx >= paletteWidth) {
            int grey = Math.round(255f * (1f - t));
            return 0xFF000000 | (grey << 16) | (grey << 8) | grey;
        }
        float hue = 360f * cx / paletteWidth;
        if (t < 0.5f) {
            return hsvToColor(hue, t * 2f, 1f);
        }
        return hsvToColor(hue, 1f, (1f - t) * 2f);
    }

    private static int hsvToColor(float hue, float sat, float value) {
        float h = (hue % 360f) / 60f;
        int sector = (int) Math.floor(h);
        float f = h - sector;
        float p = value * (1f - sat);
        float q = value * (1f - sat * f);
        float u = value * (1f - sat * (1f - f));
        float r;
        float g;
        float b;
        switch (sector) {
            case 0: r = value; g = u; b = p; break;
            case 1: r = q; g = value; b = p; break;
            case 2: r = p; g = value; b = u; break;
            case 3: r = p; g = q; b = value; break;
            case 4: r = u; g = p; b = value; break;
            default: r = value; g = p; b = q; break;
        }
        return 0xFF000000 | (Math.round(r * 255f) << 16) | (Math.round(g * 255f) << 8)
                | Math.round(b * 255f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            palette = null;
            return;
        }
        // The library renders a round colour wheel whose look depends on WHEEL_TYPE; this stub
        // instead fills the whole view with a rectangular palette computed pixel by pixel through
        // colorAt.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pixels[y * w + x] = colorAt(x, y, w, h);
            }
        }
        palette = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        palette.setPixels(pixels, 0, w, 0, 0, w, h);
        if (markerX < 0) {
            // Black sits on the bottom row, so the marker starts at the bottom-left corner.
            markerX = 0;
            markerY = h - 1;
        } else {
            markerX = Math.min(markerX, w - 1);
            markerY = Math.min(markerY, h - 1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (palette == null) {
            return;
        }
        canvas.drawBitmap(palette, 0, 0, null);
        float radius = 8 * density;
        markerPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(markerX, markerY, radius, markerPaint);
        markerPaint.setColor(0xFF000000);
        canvas.drawCircle(markerX, markerY, radius + 2 * density, markerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE
                || action == MotionEvent.ACTION_UP) {
            if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            markerX = Math.max(0f, Math.min(getWidth() - 1f, event.getX()));
            markerY = Math.max(0f, Math.min(getHeight() - 1f, event.getY()));
            selectedColor = colorAt(markerX, markerY, getWidth(), getHeight());
            invalidate();
            return true;
        }
        return action == MotionEvent.ACTION_CANCEL;
    }
}
