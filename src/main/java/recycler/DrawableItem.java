/*
 * An immutable wrapper around one drawable resource id, which DrawableAdapter passes to
 * setImageResource.
 */
package recycler;

/**
 * A drawable resource offered in a picker list.
 */
public class DrawableItem {

    public final int image;

    public DrawableItem(int image) {
        this.image = image;
    }
}
