/*
 * Seek bar handler that changes the transparency of the image currently selected in New_Activity.
 */
package app.listeners;

import android.widget.ImageView;
import android.widget.SeekBar;

import silent.certificatemaker.com.Activity.New_Activity;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final New_Activity activity;

    /* Class Constructor */
    public AlphaSeekListener(New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ImageView view = activity.selectedImageView;
        if (view != null) {
            // setImageAlpha takes 0 (transparent) to 255 (opaque), so the progress is used
            // directly as that value. Nothing happens when no image is selected.
            view.setImageAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
