package listener;

/**
 * Receives the text colour tab's swatch or picker colour and its opacity bar.
 */
public interface TextColorListener {
    /**
     * color is an ARGB colour int.
     */
    void setTextColor(int color);

    /**
     * alpha is 0..255.
     */
    void setTextAlpha(int alpha);
}
