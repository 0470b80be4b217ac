/*
 * Handles the result of a multi-permission request started from MainActivity. When every
 * permission is granted, it asks AdManager to show an interstitial if enabled. After the ad
 * callback completes, it opens the screen chosen by the category number fixed at construction.
 * When any permission is permanently denied, it shows a dialog that leads to the app's settings
 * page.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

import ads.AdCallback;
import ads.AdManager;
import silent.certificatemaker.com.Activity.ChatStyle_MyCreation;
import silent.certificatemaker.com.Activity.MainActivity;
import silent.certificatemaker.com.Activity.PilihTemplateActivity;
import silent.certificatemaker.com.Activity.SampleActivity;
import silent.certificatemaker.com.R;

public class PermissionListener implements MultiplePermissionsListener {

    public final MainActivity activity;
    public final int category;

    /* Class Constructor */
    public PermissionListener(MainActivity activity, int category) {
        this.activity = activity;
        this.category = category;
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List permissions,
                                                   PermissionToken token) {
        // The request always continues without an app-side rationale, so the system prompt is
        // shown again.
        token.continuePermissionRequest();
    }

    @SuppressLint("NewApi")
    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {

        // Check if all permissions are granted
        if (report.areAllPermissionsGranted()) {
            // Navigation happens inside onComplete, so no screen opens until AdManager calls it
            // back.
            AdManager.getInstance(activity).showInterstitialIfEnabled(activity, new AdCallback() {
                @Override
                public void onComplete() {
                    {
                        // Categories 1 and 2 open PilihTemplateActivity with the string extra "1"
                        // or "2" and keep that Intent in activity.intent. Category 3 opens
                        // SampleActivity, and category 4 opens ChatStyle_MyCreation. Any other
                        // value opens nothing.
                        if (category == 1) {
                            activity.intent = new Intent(activity, PilihTemplateActivity.class);
                            activity.intent.putExtra("category", "1");
                            activity.startActivity(activity.intent);
                        }
                        if (category == 2) {
                            activity.intent = new Intent(activity, PilihTemplateActivity.class);
                            activity.intent.putExtra("category", "2");
                            activity.startActivity(activity.intent);
                        }
                        if (category == 3) {
                            Intent intent = new Intent(activity, SampleActivity.class);
                            // This passes whatever value the static PilihTemplateActivity.category
                            // holds at the moment of the callback.
                            intent.putExtra("category", PilihTemplateActivity.category);
                            activity.startActivity(intent);
                        }
                        if (category == 4) {
                            Intent intent = new Intent(activity, ChatStyle_MyCreation.class);
                            activity.startActivity(intent);
                        }
                    }
                }
            }, AdManager.PL_INTER_CERTIFICATE_MAKER);
            // Returning here keeps the granted path from also reaching the denial dialog.
            return;
        }
        // Check for permanently denied permission
        // For example, if the user has selected "NEVER ASK AGAIN" option
        if (report.isAnyPermissionPermanentlyDenied()) {

            // The dialog uses the R.style.Permission theme. Its positive button opens app settings
            // and its negative button only closes the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Permission);

            // Set the dialog title and message
            builder.setTitle("Need Permissions")
                    .setMessage("This app needs permission to use this feature. You can grant them in app settings.")
                    .setPositiveButton("GOTO SETTINGS", new SettingsClickListener(activity))
                    .setNegativeButton("Cancel", new CancelClickListener(activity));

            AlertDialog dialog = builder.create();

            dialog.show();
        }
    }
}
