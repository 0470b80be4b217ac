/*
 * Keeps one TransformListener fixed at construction; TransformListener itself declares no methods,
 * so subclasses supply their own.
 */
package sticker.editor;

/**
 * Holds the listener that receives an item's transform events.
 */
public class TransformHelper {

    public final TransformListener listener;

    public TransformHelper(TransformListener listener) {
        this.listener = listener;
    }

    /**
     * Base class of transform listeners.
     */
    public abstract static class TransformListener {
    }
}
