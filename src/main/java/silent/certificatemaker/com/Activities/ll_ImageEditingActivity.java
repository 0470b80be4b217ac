/*
 * Copies the frame from the intent into the shared state, then runs the inherited editor setup.
 */
package silent.certificatemaker.com.Activities;

import android.os.Bundle;

import silent.certificatemaker.com.Utilities.SharedState;

/**
 * The editor for a landscape frame: the frame comes as the "frameId" extra from
 * LL_FrameListActivity instead of from the portrait picker.
 */
public class ll_ImageEditingActivity extends ImageEditingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is set before super.onCreate so the frame is in place when the inherited setup
        // runs. If the extra is missing, the current value is kept.
        SharedState.frameResId = getIntent().getIntExtra("frameId", SharedState.frameResId);
        super.onCreate(savedInstanceState);
    }
}
