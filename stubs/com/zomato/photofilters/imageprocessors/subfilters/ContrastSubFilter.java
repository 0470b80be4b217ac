// Stand-in for the photofilters library's ContrastSubFilter: scales each channel's distance from
// mid-grey (1 = unchanged, above 1 = more contrast, below 1 = flatter).
package com.zomato.photofilters.imageprocessors.subfilters;

public class ContrastSubFilter extends PixelSubFilter {
    private final float contrast;

    public ContrastSubFilter(float contrast) {
        this.contrast = contrast;
    }

    @Override
    void filter(int r, int g, int b, float[] out) {
        out[0] = (r - 128) * contrast + 128;
        out[1] = (g - 128) * contrast + 128;
        out[2] = (b - 128) * contrast + 128;
    }
}
