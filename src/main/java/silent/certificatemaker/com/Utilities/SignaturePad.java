/*
 * Records finger drags as paths and redraws all of them on every draw. A down starts a Stroke with
 * the current pen colour and width and adds it to strokes; moves extend it with curves; an up or
 * cancel closes it. The listener hears of each start, end and clear. undo moves the newest stroke
 * to redoStack and redo moves it back. Starting a new stroke empties redoStack, so redo only ever
 * follows undo.
 */
package silent.certificatemaker.com.Utilities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import java.util.ArrayList;

/**
 * A transparent view on which a finger draws strokes. Each stroke keeps the colour and width that
 * were set when it started. Strokes can be undone and redone.
 */
public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    /**
     * DEFAULT_WIDTH is in px, the same unit as setMinWidth.
     */
    private static final int DEFAULT_COLOR = Color.BLACK;
    private static final float DEFAULT_WIDTH = 7f;

    /**
     * One shared paint is used for every stroke; a stroke holds only the values onDraw applies to
     * it before drawing its path.
     */
    private static class Stroke {
        final Path path = new Path();
        final int color;
        final float width;

        Stroke(int color, float width) {
            this.color = color;
            this.width = width;
        }
    }

    /**
     * Strokes in drawing order. The last one is the newest, both for drawing on top and for undo.
     */
    private final ArrayList<Stroke> strokes = new ArrayList<>();
    /**
     * Undone strokes, the most recently undone one last, so redo restores them in the reverse of
     * the order they were undone.
     */
    private final ArrayList<Stroke> redoStack = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

    /**
     * The stroke under the finger, or null when no gesture is active. It is already in strokes
     * while it is being drawn.
     */
    private Stroke current;
    private float lastX, lastY;
    /**
     * Whether any move came since the down. endStroke uses it to choose between ending with a line
     * and leaving a dot.
     */
    private boolean moved;
    private int penColor = DEFAULT_COLOR;
    private float penWidth = DEFAULT_WIDTH;
    private DrawSettings.Mode mode = DrawSettings.Mode.DRAW;
    private OnSignedListener listener;

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setMode(DrawSettings.Mode mode) {
        this.mode = mode;
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next down; a stroke being drawn keeps its colour.
     */
    public void setPenColor(int color) {
        penColor = color;
    }

    /**
     * Sets the width in px of the strokes drawn from now on. 0 draws a one-pixel hairline.
     */
    public void setMinWidth(float width) {
        // Negative widths are raised to 0.
        penWidth = Math.max(0f, width);
    }

    /**
     * Removes every stroke, including those that could be redone.
     */
    public void clear() {
        strokes.clear();
        redoStack.clear();
        // Also drops the active stroke, so the remaining moves of a gesture in progress are
        // ignored until the next down.
        current = null;
        invalidate();
        if (listener != null) {
            listener.onClear();
        }
    }

    public void undo() {
        if (strokes.isEmpty()) {
            return;
        }
        // While the finger is down, the newest stroke is the one being drawn. Clearing current
        // then stops that gesture from extending a stroke that has been undone.
        Stroke last = strokes.remove(strokes.size() - 1);
        if (last == current) {
            current = null;
        }
        redoStack.add(last);
        invalidate();
    }

    public void redo() {
        if (redoStack.isEmpty()) {
            return;
        }
        // Puts the most recently undone stroke back on top of the drawing order.
        strokes.add(redoStack.remove(redoStack.size() - 1));
        invalidate();
    }

    public boolean isEmpty() {
        return strokes.isEmpty();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass to the views beneath when the pad is disabled or in
        // another mode.
        if (!isEnabled() || mode != DrawSettings.Mode.DRAW) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    // Stops a scrolling parent from taking the gesture, so vertical strokes are
                    // not turned into a scroll.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                startStroke(x, y);
                if (listener != null) {
                    listener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // With no active stroke, after a clear or an undo during the gesture, the rest of
                // the gesture is ignored.
                if (current == null) {
                    return false;
                }
                // Historical points keep fast strokes smooth.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    // Batched points come oldest first, and the current point follows them.
                    extendStroke(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                extendStroke(x, y);
                break;
            case MotionEvent.ACTION_UP:
            // A cancel closes the stroke like a lift, so an interrupted gesture keeps what was
            // drawn and still reports onSigned.
            case MotionEvent.ACTION_CANCEL:
                if (current == null) {
                    return false;
                }
                endStroke(x, y);
                if (listener != null) {
                    listener.onSigned();
                }
                break;
            default:
                // Other actions, such as a second pointer, are claimed only while a stroke is
                // active, and they ask for no redraw.
                return current != null;
        }
        invalidate();
        return true;
    }

    private void startStroke(float x, float y) {
        // The stroke joins strokes at once, so it shows while it is drawn. Clearing redoStack
        // keeps redone strokes from landing after newer ones.
        current = new Stroke(penColor, penWidth);
        current.path.moveTo(x, y);
        strokes.add(current);
        redoStack.clear();
        lastX = x;
        lastY = y;
        moved = false;
    }

    private void extendStroke(float x, float y) {
        // Curve through the midpoints so corners come out rounded.
        current.path.quadTo(lastX, lastY, (x + lastX) / 2f, (y + lastY) / 2f);
        // The raw point is kept and becomes the next curve's control point. Example: last point
        // (0,0) and new point (10,4) give a curve that ends at (5,2), where the next segment
        // starts.
        lastX = x;
        lastY = y;
        moved = true;
    }

    private void endStroke(float x, float y) {
        if (moved) {
            // Closes the gap from the last midpoint to the lift point.
            current.path.lineTo(x, y);
        } else {
            // A tap leaves a dot; a zero-length path would draw nothing.
            current.path.lineTo(x + 0.1f, y);
        }
        // The stroke stays in strokes; only its role as the active stroke ends.
        current = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            // The shared paint is reset for each stroke, so stroke order decides which overlaps
            // show on top.
            paint.setColor(stroke.color);
            paint.setStrokeWidth(stroke.width);
            canvas.drawPath(stroke.path, paint);
        }
    }
}
