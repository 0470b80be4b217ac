/*
 * Binds each DrawableItem's resource id into an item_thumb row and reports taps through the public
 * selectListener. The listener is read at click time, so it can be set or replaced after the
 * adapter is attached. The adapter keeps no selection.
 */
package recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import silent.certificatemaker.com.R;

/**
 * Thumbnails of drawable resources; a tap passes the item's position to selectListener.
 */
public class DrawableAdapter extends RecyclerView.Adapter<DrawableAdapter.Holder> {

    public final ArrayList<DrawableItem> items;
    /**
     * When this is null, taps are ignored.
     */
    public OnItemSelectedListener selectListener;

    public DrawableAdapter(ArrayList<DrawableItem> items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter stores no Context of its own.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.image.setImageResource(items.get(position).image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // The position is read when tapped rather than bound, so it follows inserts
                    // and removals.
                    selectListener.onItemSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int pos);
    }

    /**
     * The holder keeps the ImageView it finds once per inflated row.
     */
    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_thumb);
        }
    }
}
