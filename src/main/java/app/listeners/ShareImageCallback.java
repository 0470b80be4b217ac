package app.listeners;

import android.content.Intent;

import java.io.File;

import ads.AdCallback;
import silent.certificatemaker.com.Activity.New_Activity;
import silent.certificatemaker.com.SplashExit.activities.ShareActivity;

/**
 * Runs once the ad step completes and opens ShareActivity with the saved file's absolute
 * path. The "image_path" key must match what the share screen reads.
 */
public class ShareImageCallback implements AdCallback {

    public final New_Activity activity;
    public final File imageFile;

    /* Class Constructor */
    public ShareImageCallback(New_Activity activity, File imageFile) {
        this.activity = activity;
        this.imageFile = imageFile;
    }

    @Override
    public void onComplete() {

        Intent shareIntent = new Intent(activity, ShareActivity.class);
        shareIntent.putExtra("image_path", imageFile.getAbsolutePath());
        activity.startActivity(shareIntent);

    }
}
