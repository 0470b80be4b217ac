/*
 * Letter spacing arrives as a float and line spacing as an int line height.
 */
package presenter;

/**
 * Receives the text tool's spacing tab.
 */
public interface SpacingPresenter {
    void setLetterSpacing(float spacing);

    void setLineSpacing(int lineHeight);
}
