/*
 * Three independent setters: radius and offset are plain ints, the colour an ARGB int.
 */
package presenter;

/**
 * Receives the text tool's shadow tab.
 */
public interface ShadowPresenter {
    void setShadowRadius(int radius);

    void setShadowOffset(int offset);

    /**
     * color is an ARGB colour int.
     */
    void setShadowColor(int color);
}
