/*
 * The format tab's callback contract: gravity and style arrive as small int codes (e.g. 2 for
 * center or bold), not as Android constants.
 */
package presenter;

/**
 * Receives the text tool's format tab: alignment, style, size and padding.
 */
public interface FormatPresenter {
    /**
     * 1 is left, 2 center and 3 right.
     */
    void setTextGravity(int gravity);

    /**
     * 1 is bold and italic, 2 bold, 3 italic, 4 normal, 5 all caps on and 6 all caps off.
     */
    void setTextStyle(int style);

    void setTextSize(int size);

    void setFramePadding(int padding);
}
