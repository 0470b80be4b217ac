/*
 * Shows the caller's list of StickerItem layers, reading each item's bitmap, its view's text and
 * its editable flag. A tap flips editable, enables or disables the item's own view to match,
 * rebinds that row and tells the callback, so the canvas view and the row stay in step. The list
 * is held, not copied, so whoever changes it must notify the adapter.
 */
package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import silent.certificatemaker.com.R;
import sticker.editor.StickerCallback;
import sticker.editor.StickerItem;

/**
 * The layer panel: one row per item on the canvas, with its image or text and its lock state. A
 * tap on a row locks or unlocks that item and reports it to the callback.
 */
public class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.Holder> {

    public final List<StickerItem> layers;
    public final Context context;
    public final StickerCallback callback;

    public LayerAdapter(List<StickerItem> layers, Context context, StickerCallback callback) {
        this.layers = layers;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_layer, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        StickerItem item = layers.get(position);
        holder.image.setImageBitmap(item.image);
        // A layer whose view contains tvPhotoEditorText is named by its text; if findViewById
        // returns null, the row reads "Image".
        TextView text = item.view.findViewById(R.id.tvPhotoEditorText);
        holder.name.setText(text != null ? text.getText() : "Image");
        // editable true reads "Unlocked" and false reads "Locked".
        holder.lock.setText(item.editable ? "Unlocked" : "Locked");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it matches the current list even after
                // items move.
                int pos = holder.getAdapterPosition();
                StickerItem layer = layers.get(pos);
                layer.editable = !layer.editable;
                // setEnabled mirrors the flag on the canvas view itself, not only in the list.
                layer.view.setEnabled(layer.editable);
                // Only this row is rebound, which refreshes its lock label.
                notifyItemChanged(pos);
                // The callback gets the item and its position after the flag has been flipped.
                callback.onItemLayerChanged(layer, pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return layers.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView name;
        public final TextView lock;

        public Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_layer);
            name = itemView.findViewById(R.id.tv_layer);
            lock = itemView.findViewById(R.id.tv_layer_lock);
        }
    }
}
