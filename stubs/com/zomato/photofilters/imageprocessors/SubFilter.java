// Stand-in for the photofilters library's SubFilter: one pixel operation of a Filter.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * The library's SubFilter also declares getTag and setTag, which are left out of this stub.
 */
public interface SubFilter {
    /** Applies this operation and returns the result (the given bitmap itself when mutable). */
    Bitmap process(Bitmap inputImage);
}
