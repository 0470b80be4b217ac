/*
 * Shared dialog click listener that takes no visible action, used for the colour picker's Cancel
 * button.
 */
package ui.color;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    /**
     * A single instance is enough because the listener holds no state.
     */
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int defaultIndex = TextColorFragment.DEFAULT_INDEX;
    }
}
