/*
 * Inflates item_frame for each FrameItem, shows its thumbnail and reports taps through
 * FrameSelectionListener. It keeps no selection state and reports only the index, not the
 * FrameItem itself.
 */
package b7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.FrameItem;
import silent.certificatemaker.com.R;

/**
 * Shows the portrait frames in the picker's grid and reports the tapped position.
 */
public class FrameSelectorAdapter extends RecyclerView.Adapter<FrameSelectorAdapter.ViewHolder> {

    public interface FrameSelectionListener {
        void onFrameSelected(int position);
    }

    private final Context context;
    private final FrameSelectionListener listener;
    private final ArrayList<FrameItem> frameItems;

    public FrameSelectorAdapter(Context context, FrameSelectionListener listener, ArrayList<FrameItem> frameItems) {
        this.context = context;
        this.listener = listener;
        this.frameItems = frameItems;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the layout's size params without adding
        // the view to the parent twice.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.frameView.setImageResource(frameItems.get(position).getThumbResId());
        // The position is read when tapped rather than captured at bind, so it follows later
        // inserts and moves; the library returns NO_POSITION (-1) while an update is pending.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFrameSelected(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return frameItems.size();
    }

    /**
     * The holder keeps the thumbnail view it finds once, so binding needs no lookup.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView frameView;

        ViewHolder(View itemView) {
            super(itemView);
            frameView = itemView.findViewById(R.id.iv_thumb);
        }
    }
}
