/*
 * Holds one StickerItem; StickerEditor's redo stack is a list of these.
 */
package sticker.editor;

/**
 * An item taken off the canvas by undo, kept so that redo can put it back.
 */
public class UndoSnapshot {

    public StickerItem item;
}
