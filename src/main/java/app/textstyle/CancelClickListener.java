/*
 * Stateless Cancel-button handler that HighlightTextFragment gives its color wheel dialog;
 * clicking it sends nothing to the highlight presenter.
 */
package app.textstyle;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int index = HighlightTextFragment.defaultIndex;
    }
}
