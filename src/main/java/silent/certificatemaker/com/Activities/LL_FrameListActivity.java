/*
 * Shows 14 landscape frames in a GridView below a native ad and opens ll_ImageEditingActivity for
 * the one tapped. setupViews wires the back button, fills frameItems, then attaches a
 * GridFrameAdapter and an item click listener. A tap stores the position in
 * SharedState.frameIndex, sends the frame's resource id to the editor as the frameId extra rather
 * than through SharedState.frameResId, and starts it with request code 101. A RESULT_OK return
 * finishes this screen as well.
 */
package silent.certificatemaker.com.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import b7.GridFrameAdapter;
import model.FrameItem;
import com.pesonal.adsdk.AdManager;

import java.util.ArrayList;

import silent.certificatemaker.com.R;
import silent.certificatemaker.com.Utilities.SharedState;

public class LL_FrameListActivity extends AppCompatActivity {

    /**
     * Filled by loadFrames with the landscape entries in grid order, so grid position n is list
     * index n.
     */
    private ArrayList<FrameItem> frameItems;
    private GridView frameGridView;
    private GridFrameAdapter frameGridAdapter;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.aa_activity_frame_list);

        // Both ad callbacks are empty, and setupViews runs without waiting for the ad.
        AdManager.getInstance(this).showNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdLoaded() {

            }
        });

        setupViews();
    }

    private void setupViews() {
        // Initialize back button and set listener
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed(); // Close the activity when back button is clicked
            }
        });

        // Initialize the GridView and load frames
        frameGridView = findViewById(R.id.grid_frames);
        // loadFrames must run before the adapter is built below, because the adapter is given the
        // frameItems reference.
        loadFrames();

        // Set the adapter for the GridView
        frameGridAdapter = new GridFrameAdapter(this, frameItems);
        frameGridView.setAdapter(frameGridAdapter);

        // Set item click listener for the GridView
        frameGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Set selected frame index and start editing activity
                SharedState.frameIndex = position;
                Intent intent = new Intent(LL_FrameListActivity.this, ll_ImageEditingActivity.class);
                // Reads back the index just stored, so it equals position. The editor receives the
                // resource id under the key frameId.
                intent.putExtra("frameId", frameItems.get(SharedState.frameIndex).getFrameResId());
                startActivityForResult(intent, 101);
            }
        });
    }

    private void loadFrames() {
        // Initialize the frame items with landscape frames
        frameItems = new ArrayList<>();
        // The 14 landscape entries occupy positions 0 to 13, each passing the same drawable twice.
        frameItems.add(new FrameItem(R.drawable.land_frame1, R.drawable.land_frame1));
        frameItems.add(new FrameItem(R.drawable.land_frame2, R.drawable.land_frame2));
        frameItems.add(new FrameItem(R.drawable.land_frame3, R.drawable.land_frame3));
        frameItems.add(new FrameItem(R.drawable.land_frame4, R.drawable.land_frame4));
        frameItems.add(new FrameItem(R.drawable.land_frame5, R.drawable.land_frame5));
        frameItems.add(new FrameItem(R.drawable.land_frame6, R.drawable.land_frame6));
        frameItems.add(new FrameItem(R.drawable.land_frame7, R.drawable.land_frame7));
        frameItems.add(new FrameItem(R.drawable.land_frame8, R.drawable.land_frame8));
        frameItems.add(new FrameItem(R.drawable.land_frame9, R.drawable.land_frame9));
        frameItems.add(new FrameItem(R.drawable.land_frame10, R.drawable.land_frame10));
        frameItems.add(new FrameItem(R.drawable.land_frame11, R.drawable.land_frame11));
        frameItems.add(new FrameItem(R.drawable.land_frame12, R.drawable.land_frame12));
        frameItems.add(new FrameItem(R.drawable.land_frame13, R.drawable.land_frame13));
        frameItems.add(new FrameItem(R.drawable.land_frame14, R.drawable.land_frame14));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result keeps this list open so another frame can be chosen.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish();  // Close the activity when a result is returned
        }
    }
}
