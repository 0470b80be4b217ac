package app.listeners;

import adapter.ColorAdapter;
import anim.AdHelper;
import silent.certificatemaker.com.Activity.New_Activity;

public class SourceSelectListener implements ColorAdapter.ColorSelectListener {

    public final New_Activity activity;

    /* Class Constructor */
    public SourceSelectListener(New_Activity activity) {
        this.activity = activity;
    }

    /**
     * Applies the tapped swatch's colour to the currently selected image view through AdHelper.
     */
    @Override
    public final void onColorIndexSelected(int color) {
        AdHelper.applyTint(null, activity.selectedImageView, color);
    }
}
