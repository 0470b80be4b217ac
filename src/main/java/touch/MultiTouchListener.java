/*
 * Turns touches into changes of a view's translation, scale and rotation properties. One pointer
 * drags, following activePointerId; a second pointer starts a pinch, which scales by the change in
 * finger distance, rotates by the change in their angle and moves with their midpoint. Every
 * position is first mapped into the parent, since event coordinates are relative to the very view
 * being moved.
 */
package touch;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets one finger drag a view and two fingers pinch-scale and rotate it. The view's translation,
 * scale and rotation properties are changed; its layout stays the same.
 */
public class MultiTouchListener implements View.OnTouchListener {

    private static final float MIN_SCALE = 0.2f;
    private static final float MAX_SCALE = 10f;

    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    private boolean pinching;
    // Last finger positions, in the parent's coordinates so they do not move with the view.
    private float lastX, lastY;
    private float lastDistance, lastAngle, lastMidX, lastMidY;

    public MultiTouchListener() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pinching = false;
                startDrag(view, event, 0);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // With -1 no pointer is skipped; the first two in the event are used, which need
                // not include the new one once three are down.
                startPinch(view, event, -1);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pinching) {
                    pinch(view, event);
                } else {
                    drag(view, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Carry on with the fingers that are still down, without a jump.
                int lifted = event.getActionIndex();
                // The lifted pointer is still in this event: with three or more the pinch restarts
                // from two others, and with two the remaining one resumes dragging, index 1 if
                // index 0 lifted.
                if (event.getPointerCount() > 2) {
                    startPinch(view, event, lifted);
                } else {
                    pinching = false;
                    startDrag(view, event, lifted == 0 ? 1 : 0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pinching = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        // Every event is consumed, so the view keeps getting the rest of the gesture.
        return true;
    }

    private void startDrag(View view, MotionEvent event, int index) {
        activePointerId = event.getPointerId(index);
        float[] p = toParent(view, event.getX(index), event.getY(index));
        lastX = p[0];
        lastY = p[1];
    }

    private void drag(View view, MotionEvent event) {
        // If the followed pointer is no longer in the event, the move is skipped.
        int index = event.findPointerIndex(activePointerId);
        if (index < 0) {
            return;
        }
        float[] p = toParent(view, event.getX(index), event.getY(index));
        // Adds the finger's move in parent space: from x 100 to 130 adds 30, whatever the view's
        // scale or rotation.
        view.setTranslationX(view.getTranslationX() + p[0] - lastX);
        view.setTranslationY(view.getTranslationY() + p[1] - lastY);
        lastX = p[0];
        lastY = p[1];
    }

    private void startPinch(View view, MotionEvent event, int skipIndex) {
        float[] p = twoFingers(view, event, skipIndex);
        if (p == null) {
            return;
        }
        pinching = true;
        lastDistance = distance(p);
        lastAngle = angle(p);
        lastMidX = (p[0] + p[2]) / 2f;
        lastMidY = (p[1] + p[3]) / 2f;
    }

    private void pinch(View view, MotionEvent event) {
        float[] p = twoFingers(view, event, -1);
        if (p == null) {
            return;
        }
        float distance = distance(p);
        float angle = angle(p);
        float midX = (p[0] + p[2]) / 2f;
        float midY = (p[1] + p[3]) / 2f;
        // Fingers at one spot give zero distance; scaling is skipped then to avoid dividing by
        // zero.
        if (lastDistance > 0f) {
            // Steps compare with the previous move: scale 1 with fingers going from 100 to 150
            // apart gives 1.5, then clamped into 0.2 to 10.
            float scale = clampScale(view.getScaleX() * distance / lastDistance);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        view.setRotation(view.getRotation() + angle - lastAngle);
        view.setTranslationX(view.getTranslationX() + midX - lastMidX);
        view.setTranslationY(view.getTranslationY() + midY - lastMidY);
        lastDistance = distance;
        lastAngle = angle;
        lastMidX = midX;
        lastMidY = midY;
    }

    // Parent coordinates of the first two pointers other than skipIndex, as {x1, y1, x2, y2}.
    private static float[] twoFingers(View view, MotionEvent event, int skipIndex) {
        float[] result = new float[4];
        int found = 0;
        for (int i = 0; i < event.getPointerCount() && found < 2; i++) {
            if (i == skipIndex) {
                continue;
            }
            float[] p = toParent(view, event.getX(i), event.getY(i));
            result[found * 2] = p[0];
            result[found * 2 + 1] = p[1];
            found++;
        }
        // null when fewer than two pointers are left after skipping, and callers then keep their
        // state.
        return found == 2 ? result : null;
    }

    // Event coordinates are local to the transformed view; this maps them into its parent.
    private static float[] toParent(View view, float x, float y) {
        float[] point = {x, y};
        // getMatrix holds the view's translation, scale and rotation, so the point is mapped as
        // drawn, and left and top then shift it into parent coordinates.
        view.getMatrix().mapPoints(point);
        point[0] += view.getLeft();
        point[1] += view.getTop();
        return point;
    }

    private static float distance(float[] p) {
        return (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
    }

    private static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }

    private static float clampScale(float scale) {
        return Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale));
    }
}
