/*
 * A static factory of photofilters Filter objects: each getEffectFilterN builds a fresh Filter
 * through of, adding the given sub-filters in argument order. The order is what gives multi-step
 * effects their look; Sepia, for instance, removes the colour before it tints. Nothing is cached
 * or shared, so each caller gets its own Filter.
 */
package filters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.SubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ColorOverlaySubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;

/**
 * The 16 photo effects offered on the editing screen, numbered as the effect list shows them
 * (position 1..16). Each call builds a new Filter; the Context is not needed by any effect.
 */
public final class EffectFilters {

    /**
     * The private constructor leaves the class as a holder of static methods only.
     */
    private EffectFilters() {
    }

    /**
     * Sub-filters are added in argument order, which is the order the library runs them when the
     * filter is applied.
     */
    private static Filter of(SubFilter... subFilters) {
        Filter filter = new Filter();
        for (SubFilter subFilter : subFilters) {
            filter.addSubFilter(subFilter);
        }
        return filter;
    }

    /** Warm: orange tint, slightly more colourful. */
    public static Filter getEffectFilter1(Context context) {
        // ColorOverlaySubFilter takes a depth and then red, green and blue fractions; depth 100
        // with red 0.25 and green 0.12 gives orange. Saturation 1.2 is 20% above the original.
        return of(new ColorOverlaySubFilter(100, 0.25f, 0.12f, 0f), new SaturationSubfilter(1.2f));
    }

    /** Cool: blue tint. */
    public static Filter getEffectFilter2(Context context) {
        return of(new ColorOverlaySubFilter(100, 0f, 0.08f, 0.25f));
    }

    /** Sepia: grey, then tinted brown. */
    public static Filter getEffectFilter3(Context context) {
        // Saturation 0 runs first, so the overlay tints a neutral grey image evenly; in the
        // reverse order the original colours would show through.
        return of(new SaturationSubfilter(0f), new ColorOverlaySubFilter(100, 0.3f, 0.15f, 0f));
    }

    /** Punch: strong contrast. */
    public static Filter getEffectFilter4(Context context) {
        // Contrast is a multiplier, where 1 leaves the image unchanged; 1.6 strengthens it, while
        // values below 1 flatten it, as in Vintage (0.85) and Faded (0.7).
        return of(new ContrastSubFilter(1.6f));
    }

    /** Grey: all colour removed. */
    public static Filter getEffectFilter5(Context context) {
        return of(new SaturationSubfilter(0f));
    }

    /** Bright: lighter overall. */
    public static Filter getEffectFilter6(Context context) {
        // Brightness is a signed offset: +40 lightens here, and -40 darkens in Dark.
        return of(new BrightnessSubFilter(40));
    }

    /** Dark: darker with a little more contrast. */
    public static Filter getEffectFilter7(Context context) {
        return of(new BrightnessSubFilter(-40), new ContrastSubFilter(1.1f));
    }

    /** Vintage: muted, flat and slightly yellowed. */
    public static Filter getEffectFilter8(Context context) {
        // Four steps in order: saturation 0.6, contrast 0.85, a yellowish overlay, then brightness
        // +10.
        return of(new SaturationSubfilter(0.6f), new ContrastSubFilter(0.85f),
                new ColorOverlaySubFilter(100, 0.15f, 0.1f, 0f), new BrightnessSubFilter(10));
    }

    /** Vivid: strong colours and more contrast. */
    public static Filter getEffectFilter9(Context context) {
        return of(new SaturationSubfilter(1.8f), new ContrastSubFilter(1.2f));
    }

    /** Faded: washed-out, low contrast. */
    public static Filter getEffectFilter10(Context context) {
        return of(new ContrastSubFilter(0.7f), new BrightnessSubFilter(25), new SaturationSubfilter(0.8f));
    }

    /** Noir: black and white with hard contrast. */
    public static Filter getEffectFilter11(Context context) {
        // Grey's saturation 0 followed by contrast 1.7.
        return of(new SaturationSubfilter(0f), new ContrastSubFilter(1.7f));
    }

    /** Rose: pink tint. */
    public static Filter getEffectFilter12(Context context) {
        return of(new ColorOverlaySubFilter(100, 0.25f, 0f, 0.12f));
    }

    /** Emerald: green tint. */
    public static Filter getEffectFilter13(Context context) {
        return of(new ColorOverlaySubFilter(100, 0f, 0.2f, 0.05f), new SaturationSubfilter(1.1f));
    }

    /** Golden: yellow tint, a little brighter and crisper. */
    public static Filter getEffectFilter14(Context context) {
        return of(new ColorOverlaySubFilter(100, 0.2f, 0.16f, 0f), new ContrastSubFilter(1.15f),
                new BrightnessSubFilter(10));
    }

    /** Night: darker, blue-green tint, more contrast. */
    public static Filter getEffectFilter15(Context context) {
        // The image is darkened first, then tinted, then contrast 1.2 is applied.
        return of(new BrightnessSubFilter(-25), new ColorOverlaySubFilter(100, 0f, 0.1f, 0.2f),
                new ContrastSubFilter(1.2f));
    }

    /** Dream: purple tint, softer colours. */
    public static Filter getEffectFilter16(Context context) {
        return of(new ColorOverlaySubFilter(100, 0.15f, 0f, 0.25f), new SaturationSubfilter(0.85f));
    }
}
