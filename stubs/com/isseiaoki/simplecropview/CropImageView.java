// Stand-in for the simplecropview library's CropImageView: shows a bitmap with a crop frame of the
// chosen aspect ratio, lets the user drag the frame (and, in FREE mode, resize it by a corner),
// rotates the bitmap by quarter turns and cuts out the pixels inside the frame.
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        FIT_IMAGE, RATIO_4_3, RATIO_3_4, SQUARE, RATIO_16_9, RATIO_9_16, FREE, CUSTOM
    }

    public enum RotateDegrees {
        ROTATE_90D, ROTATE_M90D
    }

    private static final int DIM_COLOR = 0xAA000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private Bitmap source;
    private CropMode cropMode = CropMode.FREE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    /** The crop frame in source-bitmap pixels. */
    private Rect frame;

    private Rect frameAtDown;
    private float downX;
    private float downY;
    /** 0 = not dragging, 1 = moving the frame, 2..5 = resizing by corner TL, TR, BL, BR. */
    private int dragKind;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(DIM_COLOR);
        dimPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(FRAME_COLOR);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    /**
     * The largest rectangle of ratio ratioX:ratioY centred in an imageW x imageH image. A ratio
     * with a non-positive side means "no fixed ratio" and gives the whole image.
     */
    public static Rect frameFor(int imageW, int imageH, int ratioX, int ratioY) {
        if (ratioX <= 0 || ratioY <= 0) {
            return new Rect(0, 0, imageW, imageH);
        }
        int w;
        int h;
        if ((long) imageW * ratioY <= (long) imageH * ratioX) {
            w = imageW;
            h = (int) Math.round((double) imageW * ratioY / ratioX);
        } else {
            h = imageH;
            w = (int) Math.round((double) imageH * ratioX / ratioY);
        }
        w = Math.max(1, Math.min(w, imageW));
        h = Math.max(1, Math.min(h, imageH));
        int left = (imageW - w) / 2;
        int top = (imageH - h) / 2;
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] src = new int[w * h];
        source.getPixels(src, 0, w, 0, 0, w, h);
        int[] dst = new int[w * h];
        boolean clockwise = degrees == RotateDegrees.ROTATE_90D;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // The rotated image is h wide and w high.
                int nx = clockwise ? h - 1 - y : y;
                int ny = clockwise ? x : w - 1 - x;
                dst[ny * h + nx] = src[y * w + x];
            }
        }
        Bitmap rotated = Bitmap.createBitmap(h, w, Bitmap.Config.ARGB_8888);
        rotated.setPixels(dst, 0, h, 0, 0, h, w);
        setImageBitmap(rotated);
    }

    /** A new bitmap holding the source pixels inside the crop frame, or null without an image. */
    public Bitmap getCroppedBitmap() {
        if (source == null || frame == null) {
            return null;
        }
        int w = frame.width();
        int h = frame.height();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, frame.left, frame.top, w, h);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private void resetFrame() {
        if (source == null) {
            frame = null;
        } else {
            int w = source.getWidth();
            int h = source.getHeight();
            switch (cropMode) {
                case RATIO_4_3: frame = frameFor(w, h, 4, 3); break;
                case RATIO_3_4: frame = frameFor(w, h, 3, 4); break;
                case SQUARE: frame = frameFor(w, h, 1, 1); break;
                case RATIO_16_9: frame = frameFor(w, h, 16, 9); break;
                case RATIO_9_16: frame = frameFor(w, h, 9, 16); break;
                case CUSTOM: frame = frameFor(w, h, customRatioX, customRatioY); break;
                default: frame = frameFor(w, h, w, h); break;
            }
        }
        dragKind = 0;
        invalidate();
    }

    /** Where the whole bitmap is drawn inside the view (fitted and centred). */
    private RectF imageBounds() {
        float availW = getWidth() - getPaddingLeft() - getPaddingRight();
        float availH = getHeight() - getPaddingTop() - getPaddingBottom();
        float scale = Math.min(availW / source.getWidth(), availH / source.getHeight());
        float drawW = source.getWidth() * scale;
        float drawH = source.getHeight() * scale;
        float left = getPaddingLeft() + (availW - drawW) / 2f;
        float top = getPaddingTop() + (availH - drawH) / 2f;
        return new RectF(left, top, left + drawW, top + drawH);
    }

    private RectF frameOnScreen(RectF image) {
        float scale = image.width() / source.getWidth();
        return new RectF(image.left + frame.left * scale, image.top + frame.top * scale,
                image.left + frame.right * scale, image.top + frame.bottom * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source == null || frame == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        RectF image = imageBounds();
        canvas.drawBitmap(source, null, image, bitmapPaint);
        RectF f = frameOnScreen(image);
        canvas.drawRect(image.left, image.top, image.right, f.top, dimPaint);
        canvas.drawRect(image.left, f.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, f.top, f.left, f.bottom, dimPaint);
        canvas.drawRect(f.right, f.top, image.right, f.bottom, dimPaint);
        canvas.drawRect(f, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null || frame == null || !isEnabled()) {
            return false;
        }
        RectF image = imageBounds();
        float scale = image.width() / source.getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                dragKind = hitTest(frameOnScreen(image), event.getX(), event.getY());
                if (dragKind == 0) {
                    return false;
                }
                frameAtDown = new Rect(frame);
                downX = event.getX();
                downY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (dragKind == 0 || scale <= 0) {
                    return false;
                }
                int dx = Math.round((event.getX() - downX) / scale);
                int dy = Math.round((event.getY() - downY) / scale);
                frame = dragKind == 1 ? moved(frameAtDown, dx, dy) : resized(frameAtDown, dx, dy);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragKind = 0;
                return true;
            default:
                return dragKind != 0;
        }
    }

    /** Corners (resize) count only in FREE mode; anywhere else inside the frame moves it. */
    private int hitTest(RectF f, float x, float y) {
        float slop = 24 * density;
        if (cropMode == CropMode.FREE) {
            boolean nearLeft = Math.abs(x - f.left) <= slop;
            boolean nearRight = Math.abs(x - f.right) <= slop;
            boolean nearTop = Math.abs(y - f.top) <= slop;
            boolean nearBottom = Math.abs(y - f.bottom) <= slop;
            if (nearTop && nearLeft) return 2;
            if (nearTop && nearRight) return 3;
            if (nearBottom && nearLeft) return 4;
            if (nearBottom && nearRight) return 5;
        }
        return f.contains(x, y) ? 1 : 0;
    }

    private Rect moved(Rect start, int dx, int dy) {
        int left = clamp(start.left + dx, 0, source.getWidth() - start.width());
        int top = clamp(start.top + dy, 0, source.getHeight() - start.height());
        return new Rect(left, top, left + start.width(), top + start.height());
    }

    private Rect resized(Rect start, int dx, int dy) {
        // The smallest side is a tenth of the image's shorter side, where the library sets a
        // minimum frame size in dp.
        int minSide = Math.max(1, Math.min(source.getWidth(), source.getHeight()) / 10);
        Rect r = new Rect(start);
        if (dragKind == 2 || dragKind == 4) {
            r.left = clamp(start.left + dx, 0, start.right - minSide);
        } else {
            r.right = clamp(start.right + dx, start.left + minSide, source.getWidth());
        }
        if (dragKind == 2 || dragKind == 3) {
            r.top = clamp(start.top + dy, 0, start.bottom - minSide);
        } else {
            r.bottom = clamp(start.bottom + dy, start.top + minSide, source.getHeight());
        }
        return r;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
