/*
 * Dialog button handler that only cancels the dialog. The activity argument is not stored.
 */
package app.listeners;

import android.content.DialogInterface;

import silent.certificatemaker.com.Activity.MainActivity;

public class CancelClickListener implements DialogInterface.OnClickListener {
  public CancelClickListener(MainActivity activity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
  }
}
