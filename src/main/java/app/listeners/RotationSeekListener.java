/*
 * Seek bar handler that rotates the view currently selected in New_Activity.
 */
package app.listeners;

import android.view.View;
import android.widget.SeekBar;

import silent.certificatemaker.com.Activity.New_Activity;

public class RotationSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final New_Activity activity;

    /* Class Constructor */
    public RotationSeekListener(New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        View view = activity.selectedView;
        if (view != null) {
            // setRotation takes degrees, so a progress of 90 turns the view a quarter turn
            // clockwise about its pivot. Nothing happens when no view is selected.
            view.setRotation(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
