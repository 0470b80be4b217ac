package editor;

/**
 * How StickerEditor.saveImage writes the canvas.
 */
public class SaveOptions {

    /** Remove the added items from the canvas after saving. */
    public final boolean clearViewsEnabled;
    /** Keep transparent areas; otherwise the image is drawn on white. */
    public final boolean transparencyEnabled;

    public SaveOptions(Builder builder) {
        this.clearViewsEnabled = builder.clearViewsEnabled;
        this.transparencyEnabled = builder.transparencyEnabled;
    }

    public static class Builder {
        public boolean clearViewsEnabled = true;
        public boolean transparencyEnabled = true;

        public Builder setClearViewsEnabled(boolean enabled) {
            this.clearViewsEnabled = enabled;
            return this;
        }

        public Builder setTransparencyEnabled(boolean enabled) {
            this.transparencyEnabled = enabled;
            return this;
        }

        public SaveOptions build() {
            return new SaveOptions(this);
        }
    }
}
