// Stand-in for the photofilters library's ColorOverlaySubFilter: tints the image by adding
// depth * factor to each channel (red, green, blue factors usually 0..1).
package com.zomato.photofilters.imageprocessors.subfilters;

public class ColorOverlaySubFilter extends PixelSubFilter {
    private final float addRed;
    private final float addGreen;
    private final float addBlue;

    public ColorOverlaySubFilter(int depth, float red, float green, float blue) {
        this.addRed = depth * red;
        this.addGreen = depth * green;
        this.addBlue = depth * blue;
    }

    @Override
    void filter(int r, int g, int b, float[] out) {
        out[0] = r + addRed;
        out[1] = g + addGreen;
        out[2] = b + addBlue;
    }
}
