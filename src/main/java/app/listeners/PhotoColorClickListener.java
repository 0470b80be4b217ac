/*
 * Forwards clicks on the view it is attached to New_Activity.addPhotoColor, passing the clicked
 * view along.
 */
package app.listeners;

import android.view.View;

import silent.certificatemaker.com.Activity.New_Activity;

public class PhotoColorClickListener implements View.OnClickListener {

    public final New_Activity activity;

    /* Class Constructor */
    public PhotoColorClickListener(New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.addPhotoColor(v);
    }
}
