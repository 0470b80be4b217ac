// Stand-in for the photofilters library's BrightnessSubFilter: adds a fixed amount to every
// colour channel (negative darkens).
package com.zomato.photofilters.imageprocessors.subfilters;

public class BrightnessSubFilter extends PixelSubFilter {
    private final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    void filter(int r, int g, int b, float[] out) {
        out[0] = r + brightness;
        out[1] = g + brightness;
        out[2] = b + brightness;
    }
}
