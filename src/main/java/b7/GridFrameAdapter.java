/*
 * Differs from FrameAdapter only in inflating item_frame for each cell; labels stay empty and the
 * selection highlight works as in the parent class.
 */
package b7;

import android.content.Context;

import java.util.ArrayList;

import adapters.FrameAdapter;
import model.FrameItem;
import silent.certificatemaker.com.R;

/**
 * Shows the landscape frames in the picker's GridView.
 */
public class GridFrameAdapter extends FrameAdapter {

    public GridFrameAdapter(Context context, ArrayList<FrameItem> frameItems) {
        super(context, frameItems, R.layout.item_frame);
    }
}
