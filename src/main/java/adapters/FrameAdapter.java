/*
 * Backs an AdapterView with one row per FrameItem and reuses convertView when the widget offers
 * one. Each row shows the item's thumbnail, an optional label from labelFor and a background
 * chosen by selectedPosition. Subclasses override labelFor or pass their own layout through the
 * protected constructor.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import model.FrameItem;
import silent.certificatemaker.com.R;

/**
 * Thumbnails of the editor's frame (and sticker) list; the selected one is shown on the selection
 * colour.
 */
public class FrameAdapter extends BaseAdapter {
    protected final Context context;
    private final ArrayList<FrameItem> items;
    /**
     * The layout inflated for each row must contain R.id.iv_thumb, while R.id.tv_label is
     * optional.
     */
    private final int itemLayout;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition = -1;

    public FrameAdapter(Context context, ArrayList<FrameItem> items) {
        this(context, items, R.layout.item_thumb);
    }

    protected FrameAdapter(Context context, ArrayList<FrameItem> items, int itemLayout) {
        this.context = context;
        this.items = items;
        this.itemLayout = itemLayout;
    }

    /**
     * Only stores the index; the highlight moves when getView next draws the rows.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /** The word drawn over a thumbnail; frames have none. */
    protected String labelFor(int position) {
        return "";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id keeps its meaning only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayout, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_thumb)).setImageResource(items.get(position).getThumbResId());
        // The null check lets layouts without a label view work.
        TextView label = convertView.findViewById(R.id.tv_label);
        if (label != null) {
            label.setText(labelFor(position));
        }
        // A non-selected row is reset to transparent because a reused convertView may still carry
        // the highlight from an earlier position.
        convertView.setBackgroundColor(position == selectedPosition
                ? context.getResources().getColor(R.color.selecter_color) : Color.TRANSPARENT);
        return convertView;
    }
}
