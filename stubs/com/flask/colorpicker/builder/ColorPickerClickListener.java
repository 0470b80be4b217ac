// Stand-in for the colour picker library's ColorPickerClickListener: what the dialog builder's
// positive button reports to.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    /** lastSelectedColor is the picked opaque ARGB colour; allColors holds just that colour. */
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
