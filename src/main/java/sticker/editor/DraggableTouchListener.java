/*
 * Drags a view under one finger and passes taps, double taps, long presses and touch-downs through
 * a GestureDetector to an optional TapListener. onTouch feeds each event to the detector, then
 * tracks the drag pointer and updates the view's translation. Press and release of a view tagged
 * with a StickerItem go to the StickerCallback. On release the raw touch point is tested against
 * the drop target.
 */
package sticker.editor;

import android.content.Context;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class DraggableTouchListener implements View.OnTouchListener {

    public TransformHelper transformer = new TransformHelper(new DefaultTransformListener());

    /**
     * Id of the pointer that drives the drag. It is INVALID_POINTER_ID after up or cancel, so
     * ACTION_MOVE ignores events because findPointerIndex then returns -1.
     */
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Touch point in the view's own coordinates at touch-down or pointer handover. It is not
     * updated on move, because the view moves with the finger and keeps the finger near this
     * point.
     */
    public float lastX;
    public float lastY;

    public int[] screenLocation = new int[2];
    public ImageView dropTarget;
    public Rect bounds;
    public StickerCallback callback;

    public final GestureDetector gestureDetector;
    public TapListener tapListener;

    public DraggableTouchListener(Context context, RelativeLayout rootFrame, ImageView dropTarget, boolean isText, StickerCallback callback) {
        gestureDetector = new GestureDetector(context, new GestureListener());
        this.dropTarget = dropTarget;
        this.callback = callback;
        bounds = new Rect(0, 0, 0, 0);
    }


    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // Runs before the drag switch, so GestureListener callbacks such as onTouchedDown fire
        // ahead of this event's own handling.
        gestureDetector.onTouchEvent(event);

        int action = event.getAction();
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (action & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();


                activePointerId = event.getPointerId(0);
                view.bringToFront();
                notifyStateChanged(view, true);

                break;

            case MotionEvent.ACTION_POINTER_UP: {
                // Extracts which pointer went up; for example, index bits of 1 give index 1. If
                // that was the drag pointer, the other of the first two pointers takes over with
                // fresh lastX and lastY so the view does not jump.
                int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                        MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);

                }
                break;
            }

            case MotionEvent.ACTION_UP:
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                if (isPointInView(dropTarget, x, y)) {
                } else {
                    view.animate()
                            .translationY(0f)
                            .translationY(0f);

                }
                notifyStateChanged(view, false);

                break;


            case MotionEvent.ACTION_MOVE:
                int pointerIndex = event.findPointerIndex(activePointerId);
                if(pointerIndex != -1) {
                    float currentX = event.getX(pointerIndex);
                    float currentY = event.getY(pointerIndex);
                    // The offset since touch-down in local coordinates is mapped through the
                    // view's matrix to allow for rotation and scale, then added to the
                    // translation. For example, 10 px right moves an unrotated, unscaled view
                    // about 10 px.
                    float[] deltaVector = {currentX - lastX, currentY - lastY};
                    view.getMatrix().mapVectors(deltaVector);
                    view.setTranslationX(view.getTranslationX() + deltaVector[0]);
                    view.setTranslationY(view.getTranslationY() + deltaVector[1]);
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
        }

        return true;

    }

    /**
     * Reports press or release only when a callback is set and the view's tag is a StickerItem;
     * other views are ignored.
     */
    public final void notifyStateChanged(View view, boolean isPressed) {
        Object data = view.getTag();
        if (callback != null && data != null && data instanceof StickerItem) {
            StickerItem stickerItem = (StickerItem) view.getTag();
            if (isPressed) {
                callback.onItemPressed(stickerItem);
            } else {
                callback.onItemReleased(stickerItem);

            }
        }
    }

    /**
     * Converts the view's drawing rect to screen coordinates and tests the raw point. For example,
     * a 50x50 view at screen (100, 200) spans 100-150 by 200-250, so (120, 210) is inside.
     */
    public final boolean isPointInView(View view, int rawX, int rawY) {
        // Screen location is stored as [x, y].
        view.getDrawingRect(bounds);
        view.getLocationOnScreen(screenLocation);
        bounds.offset(screenLocation[0], screenLocation[1]);
        return bounds.contains(rawX, rawY);
    }

    public class DefaultTransformListener extends TransformHelper.TransformListener {
        private UndoSnapshot undoSnapshot = new UndoSnapshot();

    }

    public interface TapListener {
        void onDoubleTapped();

        void onSingleTapped();

        void onTouchedDown();

        void onLongPressed();
    }

    public final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            if (tapListener != null)
                tapListener.onTouchedDown();
            return super.onDown(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (tapListener == null)
                return true;
            tapListener.onDoubleTapped();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            if (tapListener == null)
                return true;
            tapListener.onSingleTapped();
            return true;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
            if (tapListener != null)
                tapListener.onLongPressed();
        }
    }

}
