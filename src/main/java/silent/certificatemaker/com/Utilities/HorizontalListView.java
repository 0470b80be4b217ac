/*
 * Lays adapter items side by side in one row and scrolls them with a drag. rebuildChildren creates
 * a view for every adapter position whenever the adapter is set or reports a change. onMeasure
 * sizes the items to one shared height, and onLayout places them from the left padding and records
 * their total width. clampScroll keeps the scroll offset within that width. Touch handling tells a
 * drag from a tap: a drag scrolls the row and takes the gesture from the children and the parent,
 * while a tap becomes an item click found by hit-testing the children.
 */
package silent.certificatemaker.com.Utilities;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A list that lays its items out left to right and scrolls sideways. Every item view is created
 * up front (no recycling), which is fine for the short lists used here. A tap on an item goes to
 * the OnItemClickListener.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Distance in px a finger must move before a touch counts as a drag rather than a tap.
     */
    private final int touchSlop;
    /**
     * Sum of the laid-out children's widths, set in onLayout. It is 0 before the first layout, so
     * until then clampScroll allows no scrolling.
     */
    private int contentWidth;
    /**
     * downX is where the gesture began and serves the slop test. lastX is the previous drag
     * position, and each move's scroll step is measured from it.
     */
    private float downX, lastX;
    private boolean dragging;

    /**
     * Any data change rebuilds every child, since there is no update for a single item.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregisters from the old adapter so its later changes no longer rebuild this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // New data starts at the left edge.
        scrollTo(0, 0);
        rebuildChildren();
    }

    @Override
    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Scrolls so the item at position starts at the left edge, as far as the scroll range allows.
     */
    @Override
    public void setSelection(int position) {
        // Out-of-range positions are ignored, including any call made before the children exist.
        if (position >= 0 && position < getChildCount()) {
            View child = getChildAt(position);
            // Example: left padding 10 and child left 210 give 200, which is then clamped to the
            // scroll range.
            scrollTo(clampScroll(child.getLeft() - getPaddingLeft()), 0);
        }
    }

    // Child index equals adapter position, since every item has a view.
    private void rebuildChildren() {
        // The in-layout variants change children without a layout request for each add; the single
        // requestLayout at the end covers them all. The adapter gets null as its convertView, so
        // it has no view to reuse.
        removeAllViewsInLayout();
        int count = getCount();
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // The default params are wrap content on both sides, so onMeasure can always read a
            // width and a height.
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // The final true stops this add from requesting layout on its own.
            addViewInLayout(child, i, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        // In exact mode every item gets the full height inside the padding. Otherwise items are
        // first measured at their own height to find the tallest.
        boolean exactHeight = heightMode == MeasureSpec.EXACTLY;

        // The space inside the vertical padding, never negative.
        int itemHeight = Math.max(0, heightSize - verticalPadding);
        int width = 0;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childHeightSpec = exactHeight
                    ? MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY)
                    : sizeSpec(child.getLayoutParams().height);
            child.measure(sizeSpec(child.getLayoutParams().width), childHeightSpec);
            width += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }

        // Widths are summed again because measuring at a new height can change them. Example:
        // items 40 and 60 tall under AT_MOST 50 with no padding: maxHeight becomes min(60, 50) =
        // 50, and both items are remeasured at exactly 50.
        if (!exactHeight) {
            // Wrap the tallest item, then give every item that full height.
            if (heightMode == MeasureSpec.AT_MOST) {
                // Under AT_MOST the row may not be taller than the space the parent offers.
                maxHeight = Math.min(maxHeight, itemHeight);
            }
            width = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == GONE) {
                    continue;
                }
                child.measure(sizeSpec(child.getLayoutParams().width),
                        MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
                width += child.getMeasuredWidth();
            }
        } else {
            maxHeight = itemHeight;
        }

        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        // resolveSize lets an exact or capped parent spec win over the content size. When the
        // items are wider than the view, the view keeps the spec width and the rest is reached by
        // scrolling.
        setMeasuredDimension(resolveSize(width + horizontalPadding, widthMeasureSpec),
                resolveSize(maxHeight + verticalPadding, heightMeasureSpec));
    }

    // An item's own fixed size is kept; anything else (wrap or match parent) is measured freely.
    private static int sizeSpec(int layoutSize) {
        // Example: a width of 120 px is measured EXACTLY at 120. WRAP_CONTENT (-2) or MATCH_PARENT
        // (-1) is measured UNSPECIFIED, so a match-parent item takes only its content size.
        return layoutSize >= 0
                ? MeasureSpec.makeMeasureSpec(layoutSize, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children are placed in content coordinates. Scrolling moves the whole row through
            // scrollTo; the children themselves never move.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Example: three visible items 100 wide with left padding 8 end at x 308, so contentWidth
        // is 300.
        contentWidth = x - getPaddingLeft();
        // The list may have shrunk, so bring the scroll back into range.
        scrollTo(clampScroll(getScrollX()), 0);
    }

    // Keeps the scroll offset between 0 and the width the items overflow the view by.
    private int clampScroll(int scrollX) {
        // Example: contentWidth 300 and a view 200 wide with no padding give maxScroll 100. A
        // request of 150 returns 100, and -20 returns 0. When the items fit, maxScroll is 0 and
        // the row stays at the start.
        int visibleWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int maxScroll = Math.max(0, contentWidth - visibleWidth);
        return Math.max(0, Math.min(scrollX, maxScroll));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Take the gesture over from a child once it turns into a sideways drag.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false lets the child get the down event, so the child can respond to
                // the touch until a drag starts.
                downX = lastX = event.getX();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance is tested, so vertical movement never takes the gesture
                // here.
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    startDragging(event.getX());
                    // Returning true sends the child a cancel and routes the rest of the gesture
                    // to onTouchEvent.
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled list neither scrolls nor clicks.
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down is consumed so later moves and the up arrive here even when the touch
                // began on empty space.
                downX = lastX = x;
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    startDragging(x);
                }
                if (dragging) {
                    // lastX - x scrolls against the finger. Example: moving the finger 12 px left
                    // adds 12 to scrollX, which shows items further right, before the clamp.
                    scrollTo(clampScroll(getScrollX() + Math.round(lastX - x)), 0);
                    lastX = x;
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Only a gesture that never passed the slop counts as a tap, and it is resolved at
                // the release point.
                if (!dragging) {
                    clickItemAt(x, event.getY());
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void startDragging(float x) {
        // lastX restarts at the point where the slop was passed, so the first scroll step does not
        // jump by the slop distance.
        dragging = true;
        lastX = x;
        ViewParent parent = getParent();
        if (parent != null) {
            // Keeps an enclosing scroller or pager from taking over the rest of this gesture.
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    // x and y are in view coordinates; children sit in content coordinates.
    private void clickItemAt(float x, float y) {
        // Example: a tap at x 50 with scrollX 120 hits content x 170.
        int contentX = (int) x + getScrollX();
        int contentY = (int) y + getScrollY();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only VISIBLE children can be hit. INVISIBLE ones keep their place in the row but
            // cannot be tapped.
            if (child.getVisibility() == VISIBLE
                    && contentX >= child.getLeft() && contentX < child.getRight()
                    && contentY >= child.getTop() && contentY < child.getBottom()) {
                // Reports the view, position and adapter id to the OnItemClickListener, if one is
                // set.
                performItemClick(child, i, adapter.getItemId(i));
                return;
            }
        }
    }
}
