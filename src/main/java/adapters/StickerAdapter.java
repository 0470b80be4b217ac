/*
 * Wraps each sticker resource id in a FrameItem whose thumbnail and frame are the same drawable,
 * then relies on FrameAdapter for display and selection.
 */
package adapters;

import android.content.Context;

import java.util.ArrayList;

import model.FrameItem;

/**
 * The editor's sticker list, one drawable resource id per entry.
 */
public class StickerAdapter extends FrameAdapter {

    public StickerAdapter(Context context, ArrayList<Integer> stickerResIds) {
        super(context, toItems(stickerResIds));
    }

    /**
     * Static so that it can run inside the super(...) call, before the instance exists; an empty
     * input gives an empty list.
     */
    private static ArrayList<FrameItem> toItems(ArrayList<Integer> stickerResIds) {
        ArrayList<FrameItem> items = new ArrayList<>();
        for (int resId : stickerResIds) {
            items.add(new FrameItem(resId));
        }
        return items;
    }
}
