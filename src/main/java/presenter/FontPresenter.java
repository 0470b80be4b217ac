package presenter;

/**
 * Receives the font picked in the text tool's font tab.
 */
public interface FontPresenter {
    /**
     * fontFileName is a file name under assets/font, e.g. "BreeSerif.otf".
     */
    void setFontFamily(String fontFileName);
}
