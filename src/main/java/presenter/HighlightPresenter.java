/*
 * The alpha arrives as a hex string rather than an int, so an implementer has to parse it, in
 * either letter case.
 */
package presenter;

/**
 * Receives the text tool's highlight tab: the frame behind the text.
 */
public interface HighlightPresenter {
    /**
     * twoHexDigits is the frame's alpha as two hex digits, e.g. "0A" or "c8".
     */
    void setFrameAlpha(String twoHexDigits);

    /**
     * color is an ARGB colour int.
     */
    void setFrameColor(int color);

    void setFrameCornerRadius(int radius);
}
