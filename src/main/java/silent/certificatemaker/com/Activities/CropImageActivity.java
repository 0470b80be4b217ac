/*
 * Lets the user crop and rotate one bitmap in a full-screen window and pick a crop shape from nine
 * ratio options. setupViews loads the bitmap into the CropImageView, looks up each option's row,
 * icon and label, and sends every click to onClick, which acts on the clicked view's id. Each
 * ratio click first calls updateFilterColors to return all nine icons and labels to colorPrimary.
 * It then tints the chosen pair with selecter_color and changes the crop mode, so the highlight
 * and the crop shape change together. Results go out only through the shared static bitmap field
 * and the result code.
 */
package silent.certificatemaker.com.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.isseiaoki.simplecropview.CropImageView;

import silent.certificatemaker.com.R;
import silent.certificatemaker.com.Utilities.SharedState;

/**
 * Crop screen for the bitmap held in SharedState.sourceBitmap. Done writes the cropped result back into
 * that same field and returns RESULT_OK. Close leaves the field untouched. Exactly one ratio
 * option is highlighted at a time.
 */
public class CropImageActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds the image being edited. Rotation and crop mode are applied to it in place, and the
     * crop is read from it only when Done is pressed.
     */
    private CropImageView cropImageView;

    // Layout references for each ratio option
    private LinearLayout freeLayout, originalLayout, square1x1Layout, ratio3x4Layout, ratio4x3Layout,
            ratio4x6Layout, ratio6x4Layout, ratio9x16Layout, ratio16x9Layout;

    // ImageView references
    private ImageView freeIcon, originalIcon, square1x1Icon, ratio3x4Icon, ratio4x3Icon, ratio4x6Icon,
            ratio6x4Icon, ratio9x16Icon, ratio16x9Icon;

    // TextView references
    private TextView freeText, originalText, square1x1Text, ratio3x4Text, ratio4x3Text, ratio4x6Text,
            ratio6x4Text, ratio9x16Text, ratio16x9Text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, because requesting
        // one afterwards throws, so this call stays ahead of the layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_crop_image);
        // setupViews looks up views from the inflated layout, so it must run after setContentView,
        // or every findViewById returns null.
        setupViews();
    }

    private void setupViews() {
        cropImageView = findViewById(R.id.cropImageView);
        // The image comes only from shared state, so the caller must set SharedState.sourceBitmap before
        // starting this screen.
        cropImageView.setImageBitmap(SharedState.sourceBitmap);
        // Starts in FREE mode to match the Free option that setupViews highlights further down.
        // Change the two together, or the highlight and the crop shape will disagree on first
        // display.
        cropImageView.setCropMode(CropImageView.CropMode.FREE);

        // Initialize LinearLayouts
        freeLayout = findViewById(R.id.lll_free);
        originalLayout = findViewById(R.id.lll_Original);
        square1x1Layout = findViewById(R.id.lll_1_1);
        ratio3x4Layout = findViewById(R.id.lll_3_4);
        ratio4x3Layout = findViewById(R.id.lll_4_3);
        ratio4x6Layout = findViewById(R.id.lll_4_6);
        ratio6x4Layout = findViewById(R.id.lll_6_4);
        ratio9x16Layout = findViewById(R.id.lll_9_16);
        ratio16x9Layout = findViewById(R.id.lll_16_9);

        // Set OnClickListeners for each LinearLayout
        freeLayout.setOnClickListener(this);
        originalLayout.setOnClickListener(this);
        square1x1Layout.setOnClickListener(this);
        ratio3x4Layout.setOnClickListener(this);
        ratio4x3Layout.setOnClickListener(this);
        ratio4x6Layout.setOnClickListener(this);
        ratio6x4Layout.setOnClickListener(this);
        ratio9x16Layout.setOnClickListener(this);
        ratio16x9Layout.setOnClickListener(this);

        // Initialize ImageViews
        freeIcon = findViewById(R.id.ll_free);
        originalIcon = findViewById(R.id.ll_Original);
        square1x1Icon = findViewById(R.id.ll_1_1);
        ratio3x4Icon = findViewById(R.id.ll_3_4);
        ratio4x3Icon = findViewById(R.id.ll_4_3);
        ratio4x6Icon = findViewById(R.id.ll_4_6);
        ratio6x4Icon = findViewById(R.id.ll_6_4);
        ratio9x16Icon = findViewById(R.id.ll_9_16);
        ratio16x9Icon = findViewById(R.id.ll_16_9);

        // Initialize TextViews
        freeText = findViewById(R.id.tv_free);
        originalText = findViewById(R.id.tv_Original);
        square1x1Text = findViewById(R.id.tv_1_1);
        ratio3x4Text = findViewById(R.id.tv_3_4);
        ratio4x3Text = findViewById(R.id.tv_4_3);
        ratio4x6Text = findViewById(R.id.tv_4_6);
        ratio6x4Text = findViewById(R.id.tv_6_4);
        ratio9x16Text = findViewById(R.id.tv_9_16);
        ratio16x9Text = findViewById(R.id.tv_16_9);

        // Update filter colors initially
        updateFilterColors();

        // Set the free ratio as selected by default
        freeIcon.setColorFilter(getResources().getColor(R.color.selecter_color));
        freeText.setTextColor(getResources().getColor(R.color.selecter_color));
        // The four toolbar buttons share onClick with the ratio rows and are told apart only by
        // view id.
        findViewById(R.id.buttonclose).setOnClickListener(this);
        findViewById(R.id.buttonRotateLeft).setOnClickListener(this);
        findViewById(R.id.buttonRotateRight).setOnClickListener(this);
        findViewById(R.id.buttonDone).setOnClickListener(this);
    }

    /**
     * Clears the highlight from all nine options by tinting every icon and label with
     * colorPrimary, and leaves the crop mode alone. Callers must call it before tinting the new
     * choice, because calling it afterwards would leave no option highlighted.
     */
    private void updateFilterColors() {
        // Reset all ImageViews to default color
        freeIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        originalIcon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        square1x1Icon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ratio3x4Icon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ratio4x3Icon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ratio4x6Icon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ratio6x4Icon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ratio9x16Icon.setColorFilter(getResources().getColor(R.color.colorPrimary));
        ratio16x9Icon.setColorFilter(getResources().getColor(R.color.colorPrimary));

        // Reset all TextViews to default text color
        freeText.setTextColor(getResources().getColor(R.color.colorPrimary));
        originalText.setTextColor(getResources().getColor(R.color.colorPrimary));
        square1x1Text.setTextColor(getResources().getColor(R.color.colorPrimary));
        ratio3x4Text.setTextColor(getResources().getColor(R.color.colorPrimary));
        ratio4x3Text.setTextColor(getResources().getColor(R.color.colorPrimary));
        ratio4x6Text.setTextColor(getResources().getColor(R.color.colorPrimary));
        ratio6x4Text.setTextColor(getResources().getColor(R.color.colorPrimary));
        ratio9x16Text.setTextColor(getResources().getColor(R.color.colorPrimary));
        ratio16x9Text.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 111 closes this screen with RESULT_OK, whatever its result code,
        // and SharedState.sourceBitmap is left as it is.
        if (requestCode == 111) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id. An id with no matching case does nothing.
        switch (view.getId()) {
            case R.id.buttonDone:
                // Save the cropped image bitmap and finish the activity with result OK
                SharedState.sourceBitmap = cropImageView.getCroppedBitmap();
                setResult(RESULT_OK);
                finish();
                break;

            // Rotation in either direction leaves the highlighted ratio and the chosen crop mode
            // as they are.
            case R.id.buttonRotateLeft:
                // Rotate the image 90 degrees to the left
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;

            case R.id.buttonRotateRight:
                // Rotate the image 90 degrees to the right
                cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;

            // This path makes no setResult call, so the caller receives the Activity default of
            // RESULT_CANCELED.
            case R.id.buttonclose:
                // Close the activity by triggering onBackPressed
                onBackPressed();
                break;

            // Handle each ratio layout click
            case R.id.lll_free:
                // Every ratio case follows the same three steps: reset all tints, tint the chosen
                // icon and label, then set the crop mode. A new option needs its views looked up
                // in setupViews and reset in updateFilterColors as well.
                updateFilterColors();
                freeIcon.setColorFilter(getResources().getColor(R.color.selecter_color));
                freeText.setTextColor(getResources().getColor(R.color.selecter_color));
                cropImageView.setCropMode(CropImageView.CropMode.FREE);
                break;

            case R.id.lll_Original:
                updateFilterColors();
                originalIcon.setColorFilter(getResources().getColor(R.color.selecter_color));
                originalText.setTextColor(getResources().getColor(R.color.selecter_color));
                // The Original option uses FIT_IMAGE, which keeps the crop frame at the image's
                // own width-to-height ratio.
                cropImageView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                break;

            case R.id.lll_1_1:
                updateFilterColors();
                square1x1Icon.setColorFilter(getResources().getColor(R.color.selecter_color));
                square1x1Text.setTextColor(getResources().getColor(R.color.selecter_color));
                cropImageView.setCropMode(CropImageView.CropMode.SQUARE);
                break;

            case R.id.lll_3_4:
                updateFilterColors();
                ratio3x4Icon.setColorFilter(getResources().getColor(R.color.selecter_color));
                ratio3x4Text.setTextColor(getResources().getColor(R.color.selecter_color));
                // RATIO_3_4 is width to height, so a frame 300 pixels wide is 400 tall.
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4);
                break;

            case R.id.lll_4_3:
                updateFilterColors();
                ratio4x3Icon.setColorFilter(getResources().getColor(R.color.selecter_color));
                ratio4x3Text.setTextColor(getResources().getColor(R.color.selecter_color));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_4_3);
                break;

            case R.id.lll_4_6:
                updateFilterColors();
                ratio4x6Icon.setColorFilter(getResources().getColor(R.color.selecter_color));
                ratio4x6Text.setTextColor(getResources().getColor(R.color.selecter_color));
                // 4 by 6 is set as a custom width-to-height ratio rather than a named mode. It
                // reduces to 2:3, so a frame 400 pixels wide is 600 tall.
                cropImageView.setCustomRatio(4, 6);
                break;

            case R.id.lll_6_4:
                updateFilterColors();
                ratio6x4Icon.setColorFilter(getResources().getColor(R.color.selecter_color));
                ratio6x4Text.setTextColor(getResources().getColor(R.color.selecter_color));
                // 6 by 4 is the landscape mirror of the case above, 3:2, so a frame 600 pixels
                // wide is 400 tall.
                cropImageView.setCustomRatio(6, 4);
                break;

            case R.id.lll_9_16:
                updateFilterColors();
                ratio9x16Icon.setColorFilter(getResources().getColor(R.color.selecter_color));
                ratio9x16Text.setTextColor(getResources().getColor(R.color.selecter_color));
                // 9:16 and 16:9 are the tall and wide mirrors of each other. At a width of 900
                // pixels the first gives a height of 1600 and the second about 506.
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_9_16);
                break;

            case R.id.lll_16_9:
                updateFilterColors();
                ratio16x9Icon.setColorFilter(getResources().getColor(R.color.selecter_color));
                ratio16x9Text.setTextColor(getResources().getColor(R.color.selecter_color));
                cropImageView.setCropMode(CropImageView.CropMode.RATIO_16_9);
                break;
        }
    }

}
