/*
 * Reuses FrameAdapter's thumbnail list and changes only the label drawn over each item.
 */
package adapters;

import android.content.Context;

import java.util.ArrayList;

import model.FrameItem;

/**
 * The editor's effect list: entry 0 is the original photo, the others are numbered effects.
 */
public class EffectAdapter extends FrameAdapter {

    public EffectAdapter(Context context, ArrayList<FrameItem> items) {
        super(context, items);
    }

    @Override
    protected String labelFor(int position) {
        // e.g. position 0 reads "Original" and position 3 reads "Effect 3".
        return position == 0 ? "Original" : "Effect " + position;
    }
}
