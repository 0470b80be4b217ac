/*
 * Shows a two-column, vertically scrolling grid of 21 portrait frame choices under a native ad and
 * hands the chosen one to the image editor. setupRecyclerView wires the back button, fills
 * frameItems through loadFrames, then builds the adapter on that list and wraps it in two
 * animation adapters. When onFrameSelected is called with a position, it records that position and
 * the frame's resource id in SharedState and starts ImageEditingActivity with request code 101. If
 * the editor returns RESULT_OK this list finishes too, so the user lands on the screen that opened
 * it.
 */
package silent.certificatemaker.com.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b7.FrameSelectorAdapter;
import model.FrameItem;
import com.pesonal.adsdk.AdManager;
import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.AnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;

import java.util.ArrayList;

import silent.certificatemaker.com.R;
import silent.certificatemaker.com.Utilities.SharedState;

public class FrameListActivity extends AppCompatActivity implements FrameSelectorAdapter.FrameSelectionListener {
    /**
     * Built once in loadFrames, and its order decides which position maps to which frame.
     * onFrameSelected indexes it directly, so it must be filled before any selection arrives.
     */
    private ArrayList<FrameItem> frameItems;
    private FrameSelectorAdapter frameAdapter;
    private RecyclerView frameRecyclerView;
    private ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_frame_list);

        // Both ad callbacks are empty, and setupRecyclerView runs right after the request without
        // waiting, so the frame grid is built the same way whether or not the ad loads.
        AdManager.getInstance(this).showNativeAd(this, (FrameLayout) findViewById(R.id.native_ad_container), new AdManager.NativeAdListener() {
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdLoaded() {

            }
        });

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Set up the back button to close the activity
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Load frames into frameItems list
        loadFrames();

        // Find and set up the RecyclerView
        frameRecyclerView = findViewById(R.id.rv_frames);
        frameRecyclerView.setHasFixedSize(true);
        frameRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false));

        // frameItems must already be loaded at this point, or the adapter is handed null.
        frameAdapter = new FrameSelectorAdapter(this, this, frameItems);

        // Wrap the frameAdapter with an animated adapter
        AnimationAdapter animatedAdapter = new AlphaInAnimationAdapter(frameAdapter);
        // The fade adapter sits inside the scale adapter, and the interpolator, 500 ms duration
        // and first-only setting here apply only to the fade. The outer ScaleInAnimationAdapter
        // keeps its own defaults.
        animatedAdapter.setInterpolator(new OvershootInterpolator(0.5f)); // Set interpolator
        animatedAdapter.setDuration(500); // Set animation duration
        // With first-only off, the fade replays every time a cell is bound, including when it
        // scrolls back into view.
        animatedAdapter.setFirstOnly(false); // Set whether to show animation only the first time

        // Wrap once more and set the result to the RecyclerView
        frameRecyclerView.setAdapter(new ScaleInAnimationAdapter(animatedAdapter));
    }

    private void loadFrames() {
        // Initialize frameItems with frames for portrait
        frameItems = new ArrayList<>();
        // The 21 portrait entries occupy positions 0 to 20, and each passes the same drawable as
        // both constructor arguments.
        frameItems.add(new FrameItem(R.drawable.potrait_frame1, R.drawable.potrait_frame1));
        frameItems.add(new FrameItem(R.drawable.potrait_frame2, R.drawable.potrait_frame2));
        frameItems.add(new FrameItem(R.drawable.potrait_frame3, R.drawable.potrait_frame3));
        frameItems.add(new FrameItem(R.drawable.potrait_frame4, R.drawable.potrait_frame4));
        frameItems.add(new FrameItem(R.drawable.potrait_frame5, R.drawable.potrait_frame5));
        frameItems.add(new FrameItem(R.drawable.potrait_frame6, R.drawable.potrait_frame6));
        frameItems.add(new FrameItem(R.drawable.potrait_frame7, R.drawable.potrait_frame7));
        frameItems.add(new FrameItem(R.drawable.potrait_frame8, R.drawable.potrait_frame8));
        frameItems.add(new FrameItem(R.drawable.potrait_frame9, R.drawable.potrait_frame9));
        frameItems.add(new FrameItem(R.drawable.potrait_frame10, R.drawable.potrait_frame10));
        frameItems.add(new FrameItem(R.drawable.potrait_frame11, R.drawable.potrait_frame11));
        frameItems.add(new FrameItem(R.drawable.potrait_frame12, R.drawable.potrait_frame12));
        frameItems.add(new FrameItem(R.drawable.potrait_frame13, R.drawable.potrait_frame13));
        frameItems.add(new FrameItem(R.drawable.potrait_frame14, R.drawable.potrait_frame14));
        frameItems.add(new FrameItem(R.drawable.potrait_frame15, R.drawable.potrait_frame15));
        frameItems.add(new FrameItem(R.drawable.potrait_frame16, R.drawable.potrait_frame16));
        frameItems.add(new FrameItem(R.drawable.potrait_frame17, R.drawable.potrait_frame17));
        frameItems.add(new FrameItem(R.drawable.potrait_frame18, R.drawable.potrait_frame18));
        frameItems.add(new FrameItem(R.drawable.potrait_frame19, R.drawable.potrait_frame19));
        frameItems.add(new FrameItem(R.drawable.potrait_frame20, R.drawable.potrait_frame20));
        frameItems.add(new FrameItem(R.drawable.potrait_frame21, R.drawable.potrait_frame21));
    }

    // Handles the frame selection and launches the image editing activity
    @Override
    public void onFrameSelected(int position) {
        // The index is stored before launching so the editor can read it from SharedState. A
        // position outside 0 to 20 would throw in the list lookup on the next line.
        SharedState.frameIndex = position;
        SharedState.frameResId = frameItems.get(position).getFrameResId();
        startActivityForResult(new Intent(this, ImageEditingActivity.class), 101);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as leaving the editor with back, keeps this list open so another
        // frame can be picked.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish();  // Close the activity if the result is OK
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
