/*
 * Loads the background item at the picked position into the editor's source image view.
 */
package app.listeners;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import recycler.DrawableAdapter;
import silent.certificatemaker.com.Activity.New_Activity;

public class TemplateSelectListener implements DrawableAdapter.OnItemSelectedListener {

    public final New_Activity activity;

    /* Class Constructor */
    public TemplateSelectListener(New_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int pos) {

        // pos indexes activity.backgroundItems, and the image goes into the ImageView returned by
        // the static photoEditorView's getSource.
        Glide.with(activity).load(activity.backgroundItems.get(pos).image).into(New_Activity.photoEditorView.getSource());

        // Both backgrounds are cleared to transparent, so any earlier background colour no longer
        // shows around the loaded image.
        activity.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        New_Activity.photoEditorView.setBackgroundColor(Color.TRANSPARENT);
    }
}
