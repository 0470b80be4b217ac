/*
 * Pairs a thumbnail drawable id with a frame drawable id and never changes them after
 * construction. The one-argument constructor uses the same id for both, as StickerAdapter does.
 */
package model;

/**
 * One entry of a frame, effect or thumbnail list: the drawable shown in the list and the frame
 * drawable it stands for.
 */
public class FrameItem {
    private final int thumbResId;
    private final int frameResId;

    public FrameItem(int thumbResId) {
        this(thumbResId, thumbResId);
    }

    public FrameItem(int thumbResId, int frameResId) {
        this.thumbResId = thumbResId;
        this.frameResId = frameResId;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public int getFrameResId() {
        return frameResId;
    }
}
