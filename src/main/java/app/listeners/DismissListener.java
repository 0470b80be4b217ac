/*
 * When its dialog is dismissed, by any route, hides the soft keyboard through the New_Activity it
 * was built with.
 */
package app.listeners;

import android.content.DialogInterface;

import silent.certificatemaker.com.Activity.New_Activity;

public class DismissListener implements DialogInterface.OnDismissListener {

    public final New_Activity activity;

    /* Class Constructor */
    public DismissListener(New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.hideKeyboard();
    }
}
