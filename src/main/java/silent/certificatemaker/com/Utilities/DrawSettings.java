/*
 * Holds only the mode enum that SignaturePad checks before it handles a touch.
 */
package silent.certificatemaker.com.Utilities;

/**
 * Settings shared with SignaturePad.
 */
public class DrawSettings {

    /**
     * What a touch on the pad does. Only drawing is supported.
     */
    public enum Mode {
        DRAW
    }
}
