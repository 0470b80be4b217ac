// Stand-in for the photofilters library's SaturationSubfilter: scales each channel's distance from
// the pixel's luminance (0 = grey, 1 = unchanged, above 1 = more vivid).
package com.zomato.photofilters.imageprocessors.subfilters;

public class SaturationSubfilter extends PixelSubFilter {
    private final float level;

    public SaturationSubfilter(float level) {
        this.level = level;
    }

    @Override
    void filter(int r, int g, int b, float[] out) {
        float luma = 0.299f * r + 0.587f * g + 0.114f * b;
        out[0] = luma + (r - luma) * level;
        out[1] = luma + (g - luma) * level;
        out[2] = luma + (b - luma) * level;
    }
}
