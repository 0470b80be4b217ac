/*
 * Lets the user draw a signature on a SignaturePad, change pen colour and width, and save the
 * drawing as a JPEG on external storage. Views are looked up once in onCreate. After that, every
 * button click and bottom-bar tab goes through onClick or onTabSelected, which first collapse any
 * open panel and then act. Saving captures the whole screenshot frame, writes it under the app's
 * folder, publishes the file through static fields, sets RESULT_OK and closes the screen. The pad
 * and frame are public static fields, so other code reaches the views of the most recently created
 * instance.
 */
package silent.certificatemaker.com.Activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.flask.colorpicker.ColorPickerView;
import com.roughike.bottombar.BottomBar;
import com.roughike.bottombar.OnTabReselectListener;
import com.roughike.bottombar.OnTabSelectListener;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import silent.certificatemaker.com.R;
import silent.certificatemaker.com.Utilities.DrawSettings;
import silent.certificatemaker.com.Utilities.SignaturePad;

public class ManualSignatureGenratorActivity extends AppCompatActivity implements View.OnClickListener {
    private BottomBar bottomBar;
    ImageView backButton;
    private SeekBar brushSizeSeekBar;
    private SeekBar eraserSeekBar;
    private FrameLayout colorPickerLayout;
    private ColorPickerView colorPicker;
    private ImageView pickerOkButton;
    private ImageView removeLineButton, clearAllButton;

    private ImageView saveButton;
    private ImageView brushSizeButton;
    private ImageView brushColorButton;
    /**
     * Static, and reassigned by findViews on each onCreate, so it points at the pad of the most
     * recently created instance of this screen.
     */
    public static SignaturePad signaturePad;
    /**
     * Holds the capture made by the last saveSignature on a non-empty pad, and is assigned before
     * the file is written; it stays null until such a save.
     */
    public static Bitmap signatureBitmap;
    /**
     * Last brush width set by dragging, stored only when a drag ends; it starts at 0, so the first
     * time the size bar opens it is set to 0.
     */
    private int brushProgress;
    /**
     * Last eraser width, kept the same way as brushProgress and also starting at 0.
     */
    private int eraserProgress;

    /**
     * Static frame that saveSignature captures, so the saved image holds everything drawn inside
     * this frame, not only the pad.
     */
    public static FrameLayout screenshotFrame;
    /**
     * The last signature file written, and 1 once one has been. The template editor reads both on
     * resume to add the signature.
     */
    public static File savedSignatureFile;
    /**
     * Set to 1 only inside saveBitmapToGallery, after the file has been closed; nothing in this
     * class sets it back to 0.
     */
    public static int saveFlag;

    /**
     * Must run after setContentView, since every lookup resolves against the inflated layout.
     */
    private void findViews() {
        bottomBar = findViewById(R.id.bottomBar);
        signaturePad = findViewById(R.id.signature_pad);
        backButton = findViewById(R.id.iv_back);

        colorPickerLayout = findViewById(R.id.color_picker_layout2);
        pickerOkButton = findViewById(R.id.btn_picker_ok);
        colorPicker = findViewById(R.id.picker2);

        removeLineButton = findViewById(R.id.imgRemoveLine);
        clearAllButton = findViewById(R.id.imageClearAll);

        saveButton = findViewById(R.id.save);

        LinearLayout transparentLayout = findViewById(R.id.transperent);
        screenshotFrame = findViewById(R.id.frameScreenShort);

        eraserSeekBar = findViewById(R.id.seekBarEraser);
        brushSizeSeekBar = findViewById(R.id.seekBarBrashSize);
        brushColorButton = findViewById(R.id.imgBrashColor);
        brushSizeButton = findViewById(R.id.imgBrashSize);
    }

    /**
     * Sends every click target to onClick, and both tab selection and reselection to
     * onTabSelected, so tapping the current tab again repeats its action; for example, a second
     * tap on undo undoes another stroke.
     */
    private void setupListeners() {

        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        brushColorButton.setOnClickListener(this);
        brushSizeButton.setOnClickListener(this);
        pickerOkButton.setOnClickListener(this);

        bottomBar.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelected(int tabId) {
                ManualSignatureGenratorActivity.this.onTabSelected(tabId);
            }
        });

        bottomBar.setOnTabReselectListener(new OnTabReselectListener() {
            @Override
            public void onTabReSelected(int tabId) {
                ManualSignatureGenratorActivity.this.onTabSelected(tabId);
            }
        });

        signaturePad.setMode(DrawSettings.Mode.DRAW);
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
            }

            @Override
            public void onSigned() {
            }

            @Override
            public void onClear() {
            }
        });

        removeLineButton.setOnClickListener(this);
        clearAllButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.ll_activity_manual_signature_genrator);

        findViews();
        setupListeners();
    }

    /**
     * Each tab first hides both selector panels, both seek bars and the colour picker, and
     * restores the frame to full opacity, so only one control stays open. The eraser tab clears
     * the whole pad, while undo and redo step through the pad's own history.
     */
    @SuppressLint({"WrongConstant"})
    private void onTabSelected(int tabId) {
        LinearLayout eraserSelector = findViewById(R.id.lvEraserSelector);
        LinearLayout brushSelector = findViewById(R.id.lvBrashSelector);
        hideLayout(eraserSelector);
        hideLayout(brushSelector);
        screenshotFrame.setAlpha(1.0f);
        brushSizeSeekBar.setVisibility(View.GONE);
        eraserSeekBar.setVisibility(View.GONE);
        animateFrame(colorPickerLayout, R.anim.bounce_out, View.GONE);
        if (tabId == R.id.tab_paint_brush) {

            showLayout(findViewById(R.id.lvBrashSelector));
            // Both seek bars reset to 7 whenever the brush tab is chosen, even if the user sized
            // them differently before. The pen colour comes after, as the eraser bar sets white.
            eraserSeekBar.setProgress(7);
            brushSizeSeekBar.setProgress(7);
            signaturePad.setPenColor(getResources().getColor(R.color.colorPrimary));

        } else if (tabId == R.id.tab_eraser) {
            signaturePad.clear();
        } else if (tabId == R.id.tab_undo) {
            signaturePad.undo();
        } else if (tabId == R.id.tab_redo) {
            signaturePad.redo();
        }

    }

    @SuppressLint({"WrongConstant"})
    private void hideLayout(LinearLayout linearLayout) {
        if (linearLayout.getVisibility() == View.VISIBLE) {
            linearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_down));
            linearLayout.setVisibility(View.GONE);
        }
    }

    @SuppressLint({"WrongConstant"})
    private void showLayout(LinearLayout linearLayout) {
        if (linearLayout.getVisibility() == View.GONE) {
            linearLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up));
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    // Animates the frame only when the animation matches its current visibility.
    @SuppressLint({"WrongConstant"})
    private void animateFrame(FrameLayout frameLayout, int animResId, int visibility) {
        // For example, bounce_out on a GONE frame or bounce on a VISIBLE frame does nothing, which
        // makes the repeated hide calls in onClick harmless.
        if ((animResId == R.anim.bounce && frameLayout.getVisibility() == View.GONE) || (animResId == R.anim.bounce_out && frameLayout.getVisibility() == View.VISIBLE)) {
            frameLayout.startAnimation(AnimationUtils.loadAnimation(this, animResId));
            frameLayout.setVisibility(visibility);
        }
    }

    @SuppressLint({"WrongConstant"})
    @Override
    public void onClick(View view) {
        // Every click returns the pad to DRAW mode and closes all panels before the switch, so
        // each button starts from the same state.
        signaturePad.setMode(DrawSettings.Mode.DRAW);

        animateFrame(colorPickerLayout, R.anim.bounce_out, View.GONE);
        hideLayout(findViewById(R.id.lvEraserSelector));
        hideLayout(findViewById(R.id.lvBrashSelector));
        brushSizeSeekBar.setVisibility(View.GONE);
        eraserSeekBar.setVisibility(View.GONE);
        animateFrame(colorPickerLayout, R.anim.bounce_out, View.GONE);
        switch (view.getId()) {

            case R.id.btn_picker_ok:
                animateFrame(colorPickerLayout, R.anim.bounce_out, View.GONE);
                // The picked colour takes effect only here; closing the picker through any other
                // button keeps the old pen colour.
                signaturePad.setPenColor(colorPicker.getSelectedColor());
                break;

            case R.id.imageClearAll:
                signaturePad.clear();
                break;

            case R.id.imgBrashColor:
                // The picker was closed just above, so this bounce always finds it GONE and
                // reopens it, even if it was already open when the button was pressed.
                animateFrame(colorPickerLayout, R.anim.bounce, View.VISIBLE);
                break;

            case R.id.imgBrashSize:
                setupBrushSizeSeekBar();
                break;

            case R.id.imgRemoveLine:
                setupEraserSeekBar();
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.save:

                saveSignature();
                break;
        }

    }

    @SuppressLint({"WrongConstant"})
    private void setupBrushSizeSeekBar() {
        brushSizeSeekBar.setVisibility(View.VISIBLE);
        brushSizeSeekBar.setProgress(this.brushProgress);
        brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                signaturePad.setMode(DrawSettings.Mode.DRAW);
                signaturePad.setMinWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                brushProgress = seekBar.getProgress();
            }
        });
    }

    @SuppressLint({"WrongConstant"})
    private void setupEraserSeekBar() {
        eraserSeekBar.setVisibility(View.VISIBLE);
        eraserSeekBar.setProgress(this.eraserProgress);
        eraserSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Erasing draws in white over the signature.
                signaturePad.setPenColor(Color.WHITE);

                signaturePad.setMode(DrawSettings.Mode.DRAW);
                signaturePad.setMinWidth(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                eraserProgress = seekBar.getProgress();
            }
        });
    }

    /**
     * An empty pad only shows a toast and keeps the screen open. Otherwise the frame is captured
     * and written, and the activity finishes with RESULT_OK.
     */
    private void saveSignature() {

        if (!signaturePad.isEmpty()) {
            signatureBitmap = captureView(screenshotFrame);
            saveBitmapToGallery(signatureBitmap);
            // RESULT_OK is set even if writing the file failed, because
            // saveBitmapToGallery only logs errors.
            setResult(RESULT_OK);
            finish();
        } else {
            Toast.makeText(this, "Please Draw Signature", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Renders the view into a new ARGB_8888 bitmap the size of its current layout, so it must be
     * called after layout; a view with zero width or height makes createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return bitmap;
    }

    private void saveBitmapToGallery(Bitmap bitmap) {
        // The folder is named by the app_name1 string at the root of external storage and is
        // created if it is missing.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                getResources().getString(R.string.app_name1);
        File file = new File(path);
        file.mkdirs();

        // Names are precise only to the second, so two saves within one second get the same name
        // and the later one overwrites the earlier.
        String date = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageName = date + ".jpg";

        File final_image = new File(file, imageName);

        final_image.renameTo(final_image);

        // The same path is built again as a string for the media scanner broadcast.
        String imgpath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                "/" + getResources().getString(R.string.app_name1) + "/" + imageName;

        try {
            FileOutputStream out = new FileOutputStream(final_image);
            // A JPEG keeps no transparency, so the capture is laid on a white page.
            Bitmap page = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            page.eraseColor(Color.WHITE);
            new Canvas(page).drawBitmap(bitmap, 0, 0, null);
            // Quality 100 asks for the least lossy JPEG encoding.
            page.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            // The static result fields change only after the stream has closed; if any step
            // throws, they keep their earlier values and the exception is only printed.
            savedSignatureFile = final_image;
            saveFlag = 1;

            // Asks the media scanner to index the new file so that it appears in gallery apps.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(imgpath))));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
