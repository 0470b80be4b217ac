/*
 * Dialog button handler that cancels the dialog and opens the system app-details settings screen
 * for this app's package.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import silent.certificatemaker.com.Activity.MainActivity;

/* Alert Dialog Button Listener Classes */

public class SettingsClickListener implements DialogInterface.OnClickListener {
  public final MainActivity activity;

  public SettingsClickListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
    // Request code 101 comes back to MainActivity's onActivityResult when the user leaves the
    // settings screen.
    activity.startActivityForResult(intent, 101);
  }
}
