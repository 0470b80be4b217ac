/*
 * Stateless Cancel-button handler that ShadowTextFragment gives its color wheel dialog; clicking
 * it sends nothing to the shadow presenter.
 */
package app.textstyle;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = ShadowTextFragment.defaultIndex;
    }
}
