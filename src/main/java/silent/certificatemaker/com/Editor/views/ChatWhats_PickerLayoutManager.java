package silent.certificatemaker.com.Editor.views;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ChatWhats_PickerLayoutManager extends LinearLayoutManager {


    public OnCenterChangeListener onCenterChangeListener;

    public float activeZoneRatio = 0.5f; // ratio that defines the central zone of the screen in which the centered item will be

    public boolean alphaEnabled = true;
    public float shrinkFactor = 0.4f;
    public RecyclerView recyclerView;

    //Constructor
    public ChatWhats_PickerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

    }


    @Override
    public void onAttachedToWindow(RecyclerView view) {
        this.recyclerView = view;

    }

    /**
     * Once scrolling stops, onScrollStateChanged passes onCenterChanged the adapter position of
     * the item nearest the center.
     */
    public interface OnCenterChangeListener {
        void onCenterChanged(int index);
    }

    // method that re-calculates item scaling (distance to center => scale factor)
    public final void updateScaleEffect() {
        int childCount = getChildCount();

        // define a central zone with respect to layoutManager screen ratio
        float screenCenter = (float)getWidth() / 2;
        // Example: with getWidth() = 1000, screenCenter is 500 and shrinkDistance is 250.
        float shrinkDistance = screenCenter * activeZoneRatio;

        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null)
                continue;

            float centerX = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;

            // compute distance from LayoutManager center
            float distanceToCenter = (Math.min(shrinkDistance, Math.abs(screenCenter - centerX)));

            // The scale runs from 1.0 at the center down to 0.6 at shrinkDistance or beyond. A
            // child centered at 625 (distance 125) gets 1 - 0.4 * 0.5 = 0.8.
            float scaleFactor = -shrinkFactor * distanceToCenter / shrinkDistance + 1f;

            // update view attributes (scale & alpha)
            child.setScaleX(scaleFactor);
            child.setScaleY(scaleFactor);
            // When enabled, alpha follows the scale, so edge items fade down to 0.6.
            if (alphaEnabled)
                child.setAlpha(scaleFactor);
        }

    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // This returns 0, so nothing scrolls, unless getOrientation() equals HORIZONTAL.
        if (getOrientation() != HORIZONTAL) return 0;
        int toReturn = super.scrollHorizontallyBy(dx, recycler, state);

        // Items are rescaled after every scroll step so the effect tracks movement.
        updateScaleEffect();

        return toReturn;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);

        // Items are rescaled after layout so the first frame already shows the effect.
        updateScaleEffect();
    }

    @Override
    public void onScrollStateChanged(int state) {

        // Once scrolling stops, the child nearest the center becomes the selected font.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {

            // This is in the list's own coordinates, like the decorated edges compared below.
            int center = this.recyclerView.getWidth() / 2;
            // A child is chosen only if it is closer than the full width.
            int minDistance = this.recyclerView.getWidth();
            int position = RecyclerView.NO_POSITION;
            // At index childCount, getChildAt returns null, and the check below skips it.
            for (int i = 0; i <= this.recyclerView.getChildCount(); i++) {
                View child = this.recyclerView.getChildAt(i);
                if (child == null) {
                    continue;
                }
                int childCenter = (getDecoratedLeft(child) +
                        (getDecoratedRight(child) - getDecoratedLeft(child)) / 2);
                int newDistance = Math.abs(childCenter - center);
                if (newDistance < minDistance) {
                    minDistance = newDistance;
                    RecyclerView.ViewHolder viewHolder = this.recyclerView.getChildViewHolder(child);
                    position = viewHolder != null ? viewHolder.getAdapterPosition() : RecyclerView.NO_POSITION;
                }
            }
            // hand the centered item's position over to the listener, if there is one and an item
            if (onCenterChangeListener != null && position != RecyclerView.NO_POSITION) {
                onCenterChangeListener.onCenterChanged(position);
            }

        }


    }
}
