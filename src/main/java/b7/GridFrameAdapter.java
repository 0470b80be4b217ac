package b7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import model.FrameItem;
import silent.certificatemaker.com.R;

/**
 * Shows the landscape frames in the picker's GridView.
 */
public class GridFrameAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<FrameItem> frameItems;

    public GridFrameAdapter(Context context, ArrayList<FrameItem> frameItems) {
        this.context = context;
        this.frameItems = frameItems;
    }

    @Override
    public int getCount() {
        return frameItems.size();
    }

    @Override
    public Object getItem(int position) {
        return frameItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_frame, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.iv_frame)).setImageResource(frameItems.get(position).getThumbResId());
        return convertView;
    }
}
