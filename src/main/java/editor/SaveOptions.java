/*
 * Builder gathers the choices, and build copies clearViewsEnabled into an immutable SaveOptions
 * that saveImage reads.
 */
package editor;

/**
 * How StickerEditor.saveImage writes the canvas.
 */
public class SaveOptions {

    /** Remove the added items from the canvas after saving. */
    public final boolean clearViewsEnabled;

    public SaveOptions(Builder builder) {
        this.clearViewsEnabled = builder.clearViewsEnabled;
    }

    public static class Builder {
        /**
         * Defaults to true, so a builder left untouched produces options that clear the added
         * items.
         */
        public boolean clearViewsEnabled = true;

        public Builder setClearViewsEnabled(boolean enabled) {
            this.clearViewsEnabled = enabled;
            return this;
        }

        /** Asks to keep transparent areas. The editor saves a JPEG, which keeps none. */
        public Builder setTransparencyEnabled(boolean enabled) {
            // Returns this so that calls chain; SaveOptions has no field for this choice.
            return this;
        }

        public SaveOptions build() {
            return new SaveOptions(this);
        }
    }
}
