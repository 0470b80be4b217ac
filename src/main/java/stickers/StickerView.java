/*
 * Draws one bitmap through a Matrix holding its position, scale and rotation, and changes that
 * matrix on touch. The first placement waits for a non-zero size, from setBitmap or onSizeChanged.
 * In edit mode the mapped corners are recomputed on every draw and hit test, and carry three
 * controls: delete at top left, bring to front at top right, scale-rotate at bottom right.
 * ACTION_DOWN picks a touch mode, moves drag or scale-rotate, and a control acts on ACTION_UP.
 */
package stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows one bitmap as a sticker that can be moved, scaled and rotated. The view itself fills its
 * parent; only the bitmap area (and the controls while in edit mode) takes touches.
 */
public class StickerView extends View {

    /**
     * The view never changes inEdit itself: onEdit asks the listener to, when the body is touched
     * outside edit mode.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(StickerView selected);

        void onTop(StickerView target);
    }

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int SCALE_ROTATE = 2;
    private static final int DELETE = 3;
    private static final int TOP = 4;

    // Indexes into corners[]: each corner takes two floats (x, y).
    private static final int TOP_LEFT = 0;
    private static final int TOP_RIGHT = 2;
    private static final int BOTTOM_RIGHT = 4;
    private static final int BOTTOM_LEFT = 6;

    private final Matrix matrix = new Matrix();
    /**
     * Copy of matrix taken when scale-rotate starts; each move rebuilds from it, so rounding does
     * not pile up.
     */
    private final Matrix startMatrix = new Matrix();
    /**
     * Corners of the untransformed bitmap in the order top left, top right, bottom right, bottom
     * left; after a half turn, TOP_LEFT sits at the bottom right on screen.
     */
    private final float[] corners = new float[8];
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint controlPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * At density 2 a control is drawn with radius 24 px and takes touches within 36 px; minSize is
     * then 48 px.
     */
    private final float controlRadius;
    private final float minSize;

    private Bitmap bitmap;
    /**
     * False until the matrix is set for the current bitmap; drawing and touches are ignored
     * meanwhile.
     */
    private boolean placed;
    private boolean inEdit;
    private OperationListener listener;

    private int touchMode = NONE;
    private float lastX, lastY;
    private float centerX, centerY;
    private float startDistance, startAngle, startScale;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        controlRadius = 12f * density;
        minSize = 24f * density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(1.5f * density);
        borderPaint.setColor(Color.DKGRAY);
        iconPaint.setStyle(Paint.Style.STROKE);
        iconPaint.setStrokeWidth(2f * density);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setColor(Color.WHITE);
    }

    /**
     * Shows the bitmap centred at its own size, scaled down if it is larger than the view.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Reset so onSizeChanged places the bitmap if the view has no size yet; any earlier move,
        // scale or rotation is dropped.
        placed = false;
        placeBitmap();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener listener) {
        this.listener = listener;
    }

    // The first placement waits until the view has a size.
    private void placeBitmap() {
        int w = getWidth();
        int h = getHeight();
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        // The fit factor is capped at 1 so small bitmaps are never enlarged: a 2000 by 1000 bitmap
        // in a 1000 by 1000 view gets min(1, 0.5, 1) = 0.5.
        float scale = Math.min(1f, Math.min((float) w / bw, (float) h / bh));
        matrix.setScale(scale, scale);
        // Centres the scaled 1000 by 500 result: (1000 - 1000) / 2 = 0 across and (1000 - 500) / 2
        // = 250 down.
        matrix.postTranslate((w - bw * scale) / 2f, (h - bh * scale) / 2f);
        placed = true;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first placement happens here; once placed, a resize keeps the user's transform.
        if (!placed) {
            placeBitmap();
        }
    }

    private void updateCorners() {
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        float[] src = {0, 0, bw, 0, bw, bh, 0, bh};
        matrix.mapPoints(corners, src);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || !placed) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        updateCorners();
        for (int i = 0; i < 8; i += 2) {
            int next = (i + 2) % 8;
            canvas.drawLine(corners[i], corners[i + 1], corners[next], corners[next + 1], borderPaint);
        }
        drawDeleteControl(canvas, corners[TOP_LEFT], corners[TOP_LEFT + 1]);
        drawTopControl(canvas, corners[TOP_RIGHT], corners[TOP_RIGHT + 1]);
        drawResizeControl(canvas, corners[BOTTOM_RIGHT], corners[BOTTOM_RIGHT + 1]);
    }

    // Red circle with a cross.
    private void drawDeleteControl(Canvas canvas, float cx, float cy) {
        controlPaint.setColor(0xFFE53935);
        canvas.drawCircle(cx, cy, controlRadius, controlPaint);
        float d = controlRadius * 0.4f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, iconPaint);
        canvas.drawLine(cx - d, cy + d, cx + d, cy - d, iconPaint);
    }

    // Blue circle with an up arrow.
    private void drawTopControl(Canvas canvas, float cx, float cy) {
        controlPaint.setColor(0xFF1E88E5);
        canvas.drawCircle(cx, cy, controlRadius, controlPaint);
        float d = controlRadius * 0.45f;
        canvas.drawLine(cx, cy + d, cx, cy - d, iconPaint);
        canvas.drawLine(cx - d * 0.8f, cy - d * 0.2f, cx, cy - d, iconPaint);
        canvas.drawLine(cx + d * 0.8f, cy - d * 0.2f, cx, cy - d, iconPaint);
    }

    // Green circle with a diagonal two-headed arrow.
    private void drawResizeControl(Canvas canvas, float cx, float cy) {
        controlPaint.setColor(0xFF43A047);
        canvas.drawCircle(cx, cy, controlRadius, controlPaint);
        float d = controlRadius * 0.45f;
        float h = d * 0.6f;
        canvas.drawLine(cx - d, cy - d, cx + d, cy + d, iconPaint);
        canvas.drawLine(cx - d, cy - d, cx - d + h, cy - d, iconPaint);
        canvas.drawLine(cx - d, cy - d, cx - d, cy - d + h, iconPaint);
        canvas.drawLine(cx + d, cy + d, cx + d - h, cy + d, iconPaint);
        canvas.drawLine(cx + d, cy + d, cx + d, cy + d - h, iconPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || !placed) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchMode = findTouchMode(x, y);
                if (touchMode == NONE) {
                    // Let the views below take this touch.
                    return false;
                }
                // Touching the body outside edit mode only asks the listener to enter it; the drag
                // still starts on this touch.
                if (touchMode == DRAG && !inEdit && listener != null) {
                    listener.onEdit(this);
                }
                if (touchMode == SCALE_ROTATE) {
                    startScaleRotate(x, y);
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == DRAG) {
                    // Moves are applied after the existing transform, in view pixels, so the
                    // bitmap follows the finger one to one.
                    matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                } else if (touchMode == SCALE_ROTATE) {
                    scaleAndRotate(x, y);
                    invalidate();
                }
                return touchMode != NONE;
            case MotionEvent.ACTION_UP:
                // Reset before the listener runs, so the next gesture starts from NONE whatever
                // the listener does.
                int mode = touchMode;
                touchMode = NONE;
                // A control acts only if the finger is lifted on it.
                if (mode == DELETE && isOnControl(x, y, TOP_LEFT)) {
                    if (listener != null) {
                        listener.onDeleteClick();
                    }
                } else if (mode == TOP && isOnControl(x, y, TOP_RIGHT)) {
                    bringToFront();
                    if (listener != null) {
                        listener.onTop(this);
                    }
                }
                return mode != NONE;
            case MotionEvent.ACTION_CANCEL:
                touchMode = NONE;
                return true;
            default:
                return touchMode != NONE;
        }
    }

    // Controls win over the body, since they overlap its corners.
    private int findTouchMode(float x, float y) {
        if (inEdit) {
            // Corners are refreshed because the matrix may have moved since the last draw; where
            // controls overlap on a tiny sticker, delete wins, then top.
            updateCorners();
            if (isOnControl(x, y, TOP_LEFT)) {
                return DELETE;
            }
            if (isOnControl(x, y, TOP_RIGHT)) {
                return TOP;
            }
            if (isOnControl(x, y, BOTTOM_RIGHT)) {
                return SCALE_ROTATE;
            }
        }
        return isOnBitmap(x, y) ? DRAG : NONE;
    }

    // True when (x, y) is within the touch radius of a corner control, a bit larger than drawn.
    private boolean isOnControl(float x, float y, int corner) {
        // A circle, not a box, around the corner point, with 1.5 times the drawn radius.
        return distance(corners[corner], corners[corner + 1], x, y) <= controlRadius * 1.5f;
    }

    // True when (x, y) falls inside the transformed bitmap.
    private boolean isOnBitmap(float x, float y) {
        // The touch is mapped back into bitmap space, so a rotated sticker is hit by its real
        // shape, not its bounding box; a matrix that cannot be inverted counts as a miss.
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[0] <= bitmap.getWidth()
                && point[1] >= 0 && point[1] <= bitmap.getHeight();
    }

    private void startScaleRotate(float x, float y) {
        // The pivot is the bitmap centre as currently drawn, fixed for the whole gesture.
        float[] center = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(center);
        centerX = center[0];
        centerY = center[1];
        startMatrix.set(matrix);
        startDistance = distance(centerX, centerY, x, y);
        startAngle = angle(centerX, centerY, x, y);
        startScale = currentScale();
    }

    /**
     * Scales by how far the finger is from the centre compared with the start, and rotates by how
     * much its angle around the centre changed. The sticker's shorter side stays at least minSize.
     */
    private void scaleAndRotate(float x, float y) {
        // A start exactly on the centre leaves nothing to divide by, so that gesture neither
        // scales nor rotates.
        if (startDistance <= 0f) {
            return;
        }
        float factor = distance(centerX, centerY, x, y) / startDistance;
        float shortSide = Math.min(bitmap.getWidth(), bitmap.getHeight()) * startScale;
        if (shortSide > 0f) {
            // The floor is minSize / shortSide, capped at 1 so a sticker already below minSize is
            // not forced larger: short side 200 px and minSize 48 give a floor of 0.24, keeping
            // the side at 48 or more.
            factor = Math.max(factor, Math.min(1f, minSize / shortSide));
        }
        // Angle and factor are totals since the gesture began, because matrix is rebuilt from
        // startMatrix each time; crossing 180 degrees gives a difference off by 360, the same
        // turn.
        float degrees = angle(centerX, centerY, x, y) - startAngle;
        matrix.set(startMatrix);
        matrix.postScale(factor, factor, centerX, centerY);
        matrix.postRotate(degrees, centerX, centerY);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // Length of the mapped x unit vector, which is the scale at any rotation: scale 2 turned
        // 90 degrees gives MSCALE_X 0 and MSKEW_Y 2, and hypot gives 2.
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float angle(float cx, float cy, float x, float y) {
        // Degrees from -180 to 180; y grows downward, so a rising angle turns clockwise on screen,
        // as postRotate does.
        return (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
    }
}
