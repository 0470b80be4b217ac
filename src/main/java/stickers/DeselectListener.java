/*
 * A one-method callback that takes no arguments and returns nothing.
 */
package stickers;

/**
 * Called when the current sticker should leave edit mode.
 */
public interface DeselectListener {
    void onDeselect();
}
