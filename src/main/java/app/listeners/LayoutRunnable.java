/*
 * The delayed step that BitmapTarget posts to resize the editor views. It reads the shared static
 * photoEditorView and the activity's savedBitmap, so it must run after BitmapTarget has assigned
 * savedBitmap.
 */
package app.listeners;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import silent.certificatemaker.com.Activity.New_Activity;
import silent.certificatemaker.com.R;

public class LayoutRunnable implements Runnable {

    public final BitmapTarget bitmapTarget;

    /* Class Constructor */
    public LayoutRunnable(BitmapTarget bitmapTarget) {
        this.bitmapTarget = bitmapTarget;
    }

    @Override
    public void run() {
        // Place the main layout above the container and fit the editor to the cropped bitmap
        if (!bitmapTarget.activity.category.equals("1")) {
            // The height is photoEditorView's current measured height. setMargins takes pixels, so
            // the top gap is 200 px whatever the screen density.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, New_Activity.photoEditorView.getHeight());
            lp.addRule(RelativeLayout.ABOVE, R.id.rl_container);
            lp.setMargins(0, 200, 0, 0);
            bitmapTarget.activity.mainLayout.setLayoutParams(lp);

            FrameLayout.LayoutParams wrapParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            New_Activity.photoEditorView.setLayoutParams(wrapParams);
            // The second setLayoutParams replaces the first, so the editor ends as tall as
            // savedBitmap; a 900 px crop gives a 900 px editor.
            FrameLayout.LayoutParams fittedParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, bitmapTarget.activity.savedBitmap.getHeight());
            New_Activity.photoEditorView.setLayoutParams(fittedParams);
        }
    }
}
