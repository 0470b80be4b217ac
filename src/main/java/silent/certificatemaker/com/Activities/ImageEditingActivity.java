/*
 * Composes a certificate picture inside one FrameLayout. The shared source photo is child 0, a
 * frame image lies over it, and a sticker layer holds movable StickerViews made from built-in art,
 * from text returned by AddTextActivity, from a drawn signature or from a cropped gallery photo.
 * Seek bars tint the photo through a color matrix, and effect items replace it with a filtered
 * copy of the source after a two second wait. Saving draws the whole layout into a bitmap and
 * writes it as a JPEG; after the interstitial closes, ShareActivity opens, and an OK result from
 * it closes this screen too. The static activeSticker is the sticker in edit mode, and most tool
 * buttons first clear it through deselectListener.
 */
package silent.certificatemaker.com.Activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import adapters.EffectAdapter;
import adapters.FrameAdapter;
import adapters.StickerAdapter;

import com.pesonal.adsdk.AdManager;
import com.zomato.photofilters.imageprocessors.Filter;

import filters.EffectFilters;

import model.FrameItem;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import silent.certificatemaker.com.R;
import silent.certificatemaker.com.SplashExit.activities.ShareActivity;
import silent.certificatemaker.com.TextDemo.AddTextActivity;
import silent.certificatemaker.com.TextDemo.TextData;
import silent.certificatemaker.com.Utilities.HorizontalListView;
import silent.certificatemaker.com.Utilities.SharedState;

import stickers.DeselectListener;
import stickers.StickerView;

import touch.MultiTouchListener;

public class ImageEditingActivity extends AppCompatActivity implements View.OnClickListener {
    static {
        // The photofilters Filter objects used by the effect list do their pixel work in this
        // native library, so it is loaded once when the class is first used, before any effect can
        // run.
        System.loadLibrary("NativeImageProcessor");
    }
    /**
     * Turns edit mode off on the current sticker, if there is one. It is static so that the layout
     * touch handler and onClick can both call it. activeSticker stays set, so the same sticker can
     * be edited again later.
     */
    public static DeselectListener deselectListener = new DeselectListener() {
        @Override
        public void onDeselect() {
            StickerView sticker = ImageEditingActivity.activeSticker;
            if (sticker != null) {
                sticker.setInEdit(false);
            }
        }
    };
    /**
     * The sticker now in edit mode. setActiveSticker and each sticker's onEdit replace it, and
     * both switch the previous one off first, so this class leaves only the newest pick in edit
     * mode.
     */
    public static StickerView activeSticker;
    /**
     * Last picture drawn by captureLayout in saveAndShare. It is public and static, so other
     * classes can read it after this screen starts the share screen.
     */
    public static Bitmap finalBitmap;
    /**
     * Full path of the last JPEG that saveBitmapToFile tried to write.
     */
    public static String savedImagePath;
    private HorizontalListView frameListView;
    private ArrayList<FrameItem> frameItems;
    private FrameAdapter frameAdapter;
    private LinearLayout adjustLayout;
    private SeekBar brightnessSeekBar;
    private SeekBar contrastSeekBar;
    private SeekBar saturationSeekBar;
    private SeekBar opacitySeekBar;
    private HorizontalListView effectListView;
    ArrayList<FrameItem> effectItems;
    private EffectAdapter effectAdapter;
    Filter selectedFilter;
    /**
     * Index of the last effect item tapped, written in the effect click handler.
     */
    private int selectedEffectPosition;
    private CardView progressCard;
    /**
     * A fresh mutable ARGB_8888 copy of the shared source is made for each filter run, so
     * processFilter never gets the shared source itself and one effect never builds on another.
     */
    private Bitmap filterSourceBitmap;
    /**
     * Set by effect item 0 and read once by the delayed task, which shows the unfiltered source
     * and then clears the flag.
     */
    private boolean showOriginal = false;
    private HorizontalListView stickerListView;
    private ArrayList<Integer> stickerResIds;
    private StickerAdapter stickerAdapter;
    /**
     * Holds every sticker added by any path (art, text, signature, cropped photo) in insertion
     * order. onTop moves an item to the end, delete removes it, reset clears the list, and
     * saveAndShare refuses to save while it is empty.
     */
    private ArrayList<View> placedStickers = new ArrayList<>();
    private ImageView frameButton;
    private ImageView adjustButton;
    private ImageView stickerButton;
    private ImageView effectButton;
    private ImageView textButton;
    private ImageView backButton;
    private ImageView resetButton;
    private ImageView saveButton;
    /**
     * A 50 by 50 alpha-adjusted copy of the signature, rebuilt on each signature result.
     */
    private Bitmap scaledSignatureBitmap;
    /**
     * The cropped photo with the opacity applied and scaled to twice its width and height, shown
     * by the sticker made for request 222.
     */
    private Bitmap scaledImageBitmap;
    private Uri selectedImageUri;
    /**
     * Frame resource read from SharedState when the screen opens. Reset puts this frame back, not
     * one chosen later from the list.
     */
    private int frameResId;
    /**
     * The photo layer, always kept as child 0 of mainLayout so that the frame and the sticker
     * layer draw over it. Reset replaces this view object, so the seek bar and effect handlers
     * read this field each time instead of holding an old view.
     */
    private ImageView photoView;
    private ImageView frameImageView;
    ImageView galleryButton;
    ImageView signButton;
    private FrameLayout mainLayout;
    /**
     * Holds only the StickerViews; reset removes all of them at once.
     */
    private FrameLayout stickerLayer;
    /**
     * Container that gets the slide-up animation each time a tool button is highlighted.
     */
    private FrameLayout listPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both must be set before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_editing);
        initViews();
    }

    /**
     * Finds every control, sends button clicks to onClick, builds the photo layer and then fills
     * the tool panels. highlightToolButton runs last because it needs listPanel and all seven
     * tinted buttons already found.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        this.frameResId = SharedState.frameResId;
        this.frameButton = (ImageView) findViewById(R.id.frame);
        this.frameButton.setOnClickListener(this);
        this.adjustButton = (ImageView) findViewById(R.id.adjust);
        this.adjustButton.setOnClickListener(this);
        this.effectButton = (ImageView) findViewById(R.id.effect);
        this.effectButton.setOnClickListener(this);
        this.stickerButton = (ImageView) findViewById(R.id.sticker);
        this.stickerButton.setOnClickListener(this);
        this.textButton = (ImageView) findViewById(R.id.text);
        this.textButton.setOnClickListener(this);
        this.backButton = (ImageView) findViewById(R.id.iv_back);
        TextView textView = (TextView) findViewById(R.id.titleImageEditing);
        this.backButton.setOnClickListener(this);
        this.resetButton = (ImageView) findViewById(R.id.reset);
        this.resetButton.setOnClickListener(this);
        this.saveButton = (ImageView) findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        this.galleryButton = (ImageView) findViewById(R.id.gallery);
        this.galleryButton.setOnClickListener(this);
        this.signButton = (ImageView) findViewById(R.id.sign);
        this.signButton.setOnClickListener(this);
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = getResources().getDisplayMetrics().heightPixels;
        this.mainLayout = (FrameLayout) findViewById(R.id.fl_main);
        // Touches that reach the main layout clear sticker edit mode. Returning false lets the
        // layout's own touch handling carry on as before.
        this.mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ImageEditingActivity.deselectListener.onDeselect();
                return false;
            }
        });
        // photoView is built here from the shared source bitmap and placed behind the frame. The
        // adjust bars and effects then act on this view.
        this.photoView = new ImageView(this);
        this.photoView.setImageBitmap(SharedState.sourceBitmap);
        // Gestures on the photo go to a MultiTouchListener. Reset gives the replacement view a new
        // one.
        this.photoView.setOnTouchListener(new MultiTouchListener());
        this.mainLayout.addView(this.photoView, 0);
        this.frameImageView = (ImageView) findViewById(R.id.frame_img);
        // The frame view is drawn above the photo inserted at index 0.
        this.frameImageView.setImageResource(this.frameResId);
        this.stickerLayer = (FrameLayout) findViewById(R.id.fl_sticker);
        this.listPanel = (FrameLayout) findViewById(R.id.fl_list_panel);
        // Each setup method finds its own views. setupAdjustControls must have run before any
        // reset, since the reset dialog writes to its three bars.
        setupFrameList();
        setupAdjustControls();
        setupOpacityControl();
        setupEffectList();
        setupStickerList();
        // The frame button starts highlighted, matching the frame list that setupFrameList leaves
        // visible.
        highlightToolButton(this.frameButton);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Ads are requested on every resume. Both callbacks are empty, so the screen neither waits
        // for the load nor reacts to it.
        AdManager.getInstance(this).loadAds(this, new AdManager.AdLoadCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    /**
     * Asks before discarding edits. Only YES changes anything; NO just cancels the dialog.
     */
    private void showResetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure you want to revert all changes?");
        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                // The old photo view is dropped rather than cleared, which discards its color
                // filter, effect bitmap and gesture transforms in one step. The new view goes back
                // to index 0 so that it stays under the frame.
                ImageEditingActivity.this.mainLayout.removeView(ImageEditingActivity.this.photoView);
                ImageEditingActivity.this.photoView = new ImageView(ImageEditingActivity.this);
                ImageEditingActivity.this.photoView.setImageBitmap(SharedState.sourceBitmap);
                ImageEditingActivity.this.photoView.setOnTouchListener(new MultiTouchListener());
                ImageEditingActivity.this.mainLayout.addView(ImageEditingActivity.this.photoView, 0);
                // Restores the frame from when the screen opened.
                ImageEditingActivity.this.frameImageView.setImageResource(ImageEditingActivity.this.frameResId);
                // Removing the views and clearing the list together keeps placedStickers in step
                // with the sticker layer, so saveAndShare again sees zero stickers.
                ImageEditingActivity.this.stickerLayer.removeAllViews();
                ImageEditingActivity.this.placedStickers.clear();
                // These are the adjust defaults: brightness 100 maps to offset 0, contrast 75 to
                // scale 0.75, and saturation 256 to 1.0. A bar whose progress actually changes
                // fires its listener, which tints the new photoView from all three current values.
                ImageEditingActivity.this.brightnessSeekBar.setProgress(100);
                ImageEditingActivity.this.contrastSeekBar.setProgress(75);
                ImageEditingActivity.this.saturationSeekBar.setProgress(256);
            }
        });
        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.cancel();
            }
        });
        builder.show();
    }

    /**
     * Saves only when at least one sticker has been placed. Text, signature and cropped photo
     * results count as stickers here.
     */
    private void saveAndShare() {
        if (this.placedStickers.size() == 0) {
            Toast.makeText(this, "Please Add Some Content", Toast.LENGTH_SHORT).show();
        } else {
            // Must run after layout, because captureLayout sizes the bitmap from the layout's
            // current width and height.
            finalBitmap = captureLayout(this.mainLayout);
            // A failed write shows an error and neither the ad nor the share screen follows.
            if (!saveBitmapToFile(finalBitmap)) {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                return;
            }
            // The share screen is started in onAdClosed with request 105. Its OK result then
            // finishes this screen in onActivityResult.
            AdManager.getInstance(this).showInterstitialAd(ImageEditingActivity.this, new AdManager.InterstitialCallback() {
                @Override
                public void onAdClosed() {
                    startActivityForResult(new Intent(ImageEditingActivity.this,
                            ShareActivity.class), 105);

                }
            });

        }
    }

    /**
     * Renders the layout and all its children, in their drawing order, into a new ARGB_8888 bitmap
     * of the layout's size. createBitmap throws IllegalArgumentException if the width or height is
     * still 0.
     */
    private Bitmap captureLayout(FrameLayout frameLayout) {
        Bitmap bitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
        frameLayout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Tints the seven tool buttons with colorPrimary, then tints the given one with selecter_color
     * so that only it looks selected. Gallery and sign keep their own colors. It also sets the
     * slide-up animation on listPanel.
     */
    private void highlightToolButton(ImageView imageView) {
        this.frameButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        this.adjustButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        this.effectButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        this.stickerButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        this.textButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        this.resetButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        this.saveButton.setColorFilter(getResources().getColor(R.color.colorPrimary));
        imageView.setColorFilter(getResources().getColor(R.color.selecter_color));
        this.listPanel.setAnimation(AnimationUtils.loadAnimation(this, R.anim.bottom_up_slide));
    }

    private void pickImageFromGallery() {
        // Request 1 is handled in onActivityResult, which loads the chosen image and opens the
        // crop screen.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1);
    }

    /**
     * Any result that is not RESULT_OK is ignored. Request codes are 1 for a gallery pick, 222 for
     * crop, 111 for text, 201 for signature and 105 for share; any other code does nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                // If getBitmap throws, an error shows and the crop screen is not started.
                this.selectedImageUri = intent.getData();
                try {
                    SharedState.sourceBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), this.selectedImageUri);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent cropIntent = new Intent(this, CropImageActivity.class);
                // The crop screen gets the frame whose index is SharedState.framePosition. Its
                // result comes back as request 222.
                cropIntent.putExtra("frameId", this.frameItems.get(SharedState.framePosition).getFrameResId());
                startActivityForResult(cropIntent, 222);
                return;
            } else if (requestCode != 105) {
                switch (requestCode) {
                    case 111: {
                        // Text result: the bitmap from TextData gets the chosen opacity and is
                        // then doubled in size. For example, 300 by 80 becomes 600 by 160 with
                        // filtering off, so pixels are repeated without smoothing. The doubled
                        // bitmap is also stored back in TextData.textBitmap.
                        final StickerView sticker = new StickerView(this);
                        Bitmap bitmap = applyColorOverlay(TextData.textBitmap, TextData.opacity);
                        TextData.textBitmap = bitmap;
                        TextData.textBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, TextData.textBitmap.getHeight() * 2, false);
                        sticker.setBitmap(TextData.textBitmap);
                        // Each sticker gets its own listener that captures it. Delete removes it
                        // from both the list and the layer, edit moves edit mode to it, and onTop
                        // moves it to the end of placedStickers.
                        sticker.setOperationListener(new StickerView.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                ImageEditingActivity.this.placedStickers.remove(sticker);
                                ImageEditingActivity.this.stickerLayer.removeView(sticker);
                            }

                            @Override
                            public void onEdit(StickerView selected) {
                                ImageEditingActivity.activeSticker.setInEdit(false);
                                ImageEditingActivity.activeSticker = selected;
                                selected.setInEdit(true);
                            }

                            @Override
                            public void onTop(StickerView target) {
                                // Example: with the list [A, B, C], onTop(A) removes index 0,
                                // leaving [B, C], then adds A at size 2, giving [B, C, A]. A
                                // sticker that is already last is left alone. Only the list
                                // changes here, not the child order in stickerLayer.
                                int indexOf = ImageEditingActivity.this.placedStickers.indexOf(target);
                                if (indexOf != ImageEditingActivity.this.placedStickers.size() - 1) {
                                    StickerView moved = (StickerView) ImageEditingActivity.this.placedStickers.remove(indexOf);
                                    ImageEditingActivity.this.placedStickers.add(ImageEditingActivity.this.placedStickers.size(), moved);
                                }
                            }
                        });
                        // addView applies these params to the sticker.
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                        this.stickerLayer.addView(sticker, params);
                        this.placedStickers.add(sticker);
                        // Makes the new sticker the one in edit mode and switches off any earlier
                        // one.
                        setActiveSticker(sticker);
                        return;
                    }
                    case 201: {
                        final StickerView sticker = new StickerView(this);
                        // applyColorOverlay changes the signature bitmap itself when it is
                        // mutable, and otherwise a copy. The result is then shrunk to 50 by 50
                        // with filtering. The sticker below shows signatureBitmap directly.
                        this.scaledSignatureBitmap = applyColorOverlay(ManualSignatureGenratorActivity.signatureBitmap, TextData.opacity);
                        this.scaledSignatureBitmap = Bitmap.createScaledBitmap(this.scaledSignatureBitmap, 50, 50, true);
                        sticker.setBitmap(ManualSignatureGenratorActivity.signatureBitmap);
                        sticker.setOperationListener(new StickerView.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                ImageEditingActivity.this.placedStickers.remove(sticker);
                                ImageEditingActivity.this.stickerLayer.removeView(sticker);
                            }

                            @Override
                            public void onEdit(StickerView selected) {
                                ImageEditingActivity.activeSticker.setInEdit(false);
                                ImageEditingActivity.activeSticker = selected;
                                selected.setInEdit(true);
                            }

                            @Override
                            public void onTop(StickerView target) {
                                int indexOf = ImageEditingActivity.this.placedStickers.indexOf(target);
                                if (indexOf != ImageEditingActivity.this.placedStickers.size() - 1) {
                                    StickerView moved = (StickerView) ImageEditingActivity.this.placedStickers.remove(indexOf);
                                    ImageEditingActivity.this.placedStickers.add(ImageEditingActivity.this.placedStickers.size(), moved);
                                }
                            }
                        });
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                        this.stickerLayer.addView(sticker, params);
                        this.placedStickers.add(sticker);
                        setActiveSticker(sticker);
                        return;
                    }
                    case 222: {
                        final StickerView sticker = new StickerView(this);
                        // Crop result: the cropped picture is read from SharedState.sourceBitmap,
                        // given the text opacity and doubled with filtering off. For example, 400
                        // by 300 becomes 800 by 600.
                        Bitmap bitmap = applyColorOverlay(SharedState.sourceBitmap, TextData.opacity);
                        this.scaledImageBitmap = bitmap;
                        this.scaledImageBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 2, this.scaledImageBitmap.getHeight() * 2, false);
                        sticker.setBitmap(this.scaledImageBitmap);
                        sticker.setOperationListener(new StickerView.OperationListener() {
                            @Override
                            public void onDeleteClick() {
                                ImageEditingActivity.this.placedStickers.remove(sticker);
                                ImageEditingActivity.this.stickerLayer.removeView(sticker);
                            }

                            @Override
                            public void onEdit(StickerView selected) {
                                ImageEditingActivity.activeSticker.setInEdit(false);
                                ImageEditingActivity.activeSticker = selected;
                                selected.setInEdit(true);
                            }

                            @Override
                            public void onTop(StickerView target) {
                                int indexOf = ImageEditingActivity.this.placedStickers.indexOf(target);
                                if (indexOf != ImageEditingActivity.this.placedStickers.size() - 1) {
                                    StickerView moved = (StickerView) ImageEditingActivity.this.placedStickers.remove(indexOf);
                                    ImageEditingActivity.this.placedStickers.add(ImageEditingActivity.this.placedStickers.size(), moved);
                                }
                            }
                        });
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                        sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                        this.stickerLayer.addView(sticker, params);
                        this.placedStickers.add(sticker);
                        setActiveSticker(sticker);
                        return;
                    }
                    default:
                        return;
                }
            } else {
                // The share screen returned OK, so this screen passes RESULT_OK up and closes.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 into a folder named after the app at the root of
     * external storage, creating the folder when it is absent. Returns true only when compress,
     * flush and close all finish without an exception; the caller shows an error on false.
     */
    private boolean saveBitmapToFile(Bitmap bitmap) {
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name));
        file.mkdirs();
        StringBuilder sb = new StringBuilder();
        // The name is year, month, day, an underscore, then hour, minute and second, plus .jpg.
        // Two saves in the same second get the same name, and the second write replaces the first
        // file.
        sb.append(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
        sb.append(".jpg");
        String fileName = sb.toString();
        File imageFile = new File(file, fileName);
        imageFile.renameTo(imageFile);
        // savedImagePath is set before writing, so it holds the path even when the write below
        // fails; saveAndShare then stops.
        savedImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + getResources().getString(R.string.app_name) + "/" + fileName;
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            // Broadcasts the file to the media scanner so that gallery apps can list the new
            // picture.
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(imageFile)));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Each of the three bars rebuilds the whole filter from its own new progress and the other two
     * bars' current progress, so moving one bar never loses the other settings.
     */
    private void setupAdjustControls() {
        this.adjustLayout = (LinearLayout) findViewById(R.id.ll_adjust);
        this.brightnessSeekBar = (SeekBar) findViewById(R.id.seek_brightness);
        this.brightnessSeekBar.setProgress(100);
        this.brightnessSeekBar.setMax(200);
        // Brightness maps progress 0 to 200 onto an offset of -100 to +100 added to each of R, G
        // and B. For example, progress 150 adds 50, so a red of 100 becomes 150 at contrast 1.
        this.brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageEditingActivity.this.photoView.setColorFilter(ImageEditingActivity.this.buildColorFilter(((float) ImageEditingActivity.this.contrastSeekBar.getProgress()) / 100.0f, (float) (progress - 100), ((float) ImageEditingActivity.this.saturationSeekBar.getProgress()) / 256.0f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.contrastSeekBar = (SeekBar) findViewById(R.id.seek_contrast);
        this.contrastSeekBar.setProgress(75);
        this.contrastSeekBar.setMax(150);
        // Contrast maps progress 0 to 150 onto a scale of 0 to 1.5 applied to R, G and B. For
        // example, progress 75 gives 0.75, so a channel of 200 becomes 150 before the brightness
        // offset is added.
        this.contrastSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageEditingActivity.this.photoView.setColorFilter(ImageEditingActivity.this.buildColorFilter(((float) progress) / 100.0f, (float) (ImageEditingActivity.this.brightnessSeekBar.getProgress() - 100), ((float) ImageEditingActivity.this.saturationSeekBar.getProgress()) / 256.0f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.saturationSeekBar = (SeekBar) findViewById(R.id.seek_saturation);
        this.saturationSeekBar.setProgress(256);
        this.saturationSeekBar.setMax(512);
        // Saturation maps progress 0 to 512 onto 0 to 2.0. A value of 0 gives grey, 256 gives 1.0
        // and leaves colors as they are, and higher values strengthen them.
        this.saturationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageEditingActivity.this.photoView.setColorFilter(ImageEditingActivity.this.buildColorFilter(((float) ImageEditingActivity.this.contrastSeekBar.getProgress()) / 100.0f, (float) (ImageEditingActivity.this.brightnessSeekBar.getProgress() - 100), ((float) progress) / 256.0f));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Turns edit mode off on the previous active sticker, if any, then makes the given one active.
     * The argument must not be null, since edit mode is set on it directly.
     */
    private void setActiveSticker(StickerView sticker) {
        StickerView previous = activeSticker;
        if (previous != null) {
            previous.setInEdit(false);
        }
        activeSticker = sticker;
        activeSticker.setInEdit(true);
    }

    /**
     * Seventeen list entries share one thumbnail, so the click position, not the item, picks the
     * effect: 0 is the original and 1 to 16 call the EffectFilters method with the same number.
     */
    private void setupEffectList() {
        this.effectListView = (HorizontalListView) findViewById(R.id.hlv_effect);
        this.effectItems = new ArrayList<>();
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectItems.add(new FrameItem(R.mipmap.theme_thumb));
        this.effectAdapter = new EffectAdapter(this, this.effectItems);
        this.progressCard = (CardView) findViewById(R.id.llProgress);
        this.effectListView.setAdapter(this.effectAdapter);
        this.effectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The card stays up until the delayed task below hides it.
                ImageEditingActivity.this.progressCard.setVisibility(View.VISIBLE);
                // The selection is marked at once, before the delayed work runs.
                ImageEditingActivity.this.effectAdapter.setSelectedPosition(position);
                ImageEditingActivity.this.effectAdapter.notifyDataSetChanged();
                ImageEditingActivity.this.selectedEffectPosition = position;
                switch (position) {
                    case 0:
                        // the first entry restores the unfiltered image
                        ImageEditingActivity.this.showOriginal = true;
                        break;
                    case 1:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter1(getApplicationContext());
                        break;
                    case 2:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter2(getApplicationContext());
                        break;
                    case 3:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter3(getApplicationContext());
                        break;
                    case 4:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter4(getApplicationContext());
                        break;
                    case 5:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter5(getApplicationContext());
                        break;
                    case 6:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter6(getApplicationContext());
                        break;
                    case 7:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter7(getApplicationContext());
                        break;
                    case 8:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter8(getApplicationContext());
                        break;
                    case 9:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter9(getApplicationContext());
                        break;
                    case 10:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter10(getApplicationContext());
                        break;
                    case 11:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter11(getApplicationContext());
                        break;
                    case 12:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter12(getApplicationContext());
                        break;
                    case 13:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter13(getApplicationContext());
                        break;
                    case 14:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter14(getApplicationContext());
                        break;
                    case 15:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter15(getApplicationContext());
                        break;
                    case 16:
                        ImageEditingActivity.this.selectedFilter = EffectFilters.getEffectFilter16(getApplicationContext());
                        break;
                    default:
                        break;
                }
                // The work runs 2000 ms later on this thread's looper, so the progress card can
                // show first. Each run filters the shared source, not what is on screen, so
                // picking effect 3 and then 5 shows only effect 5. The seek bar color filter
                // belongs to the view, so it stays applied over the new bitmap.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // showOriginal makes this run show the untouched source and then resets
                        // the flag, so the next effect pick filters again.
                        if (ImageEditingActivity.this.showOriginal) {
                            ImageEditingActivity.this.photoView.setImageBitmap(SharedState.sourceBitmap);
                            ImageEditingActivity.this.showOriginal = false;
                        } else {
                            ImageEditingActivity.this.filterSourceBitmap = SharedState.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                            ImageEditingActivity.this.photoView.setImageBitmap(ImageEditingActivity.this.selectedFilter.processFilter(ImageEditingActivity.this.filterSourceBitmap));
                        }
                        ImageEditingActivity.this.progressCard.setVisibility(View.GONE);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Seventeen portrait frames, each using the same resource for its thumbnail and its frame. The
     * adapter marks SharedState.framePosition as selected at the start. Tapping a frame only swaps
     * the image in frameImageView; SharedState is not updated here.
     */
    private void setupFrameList() {
        this.frameListView = (HorizontalListView) findViewById(R.id.hlv_frame);
        this.frameItems = new ArrayList<>();
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame1, R.drawable.potrait_frame1));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame2, R.drawable.potrait_frame2));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame3, R.drawable.potrait_frame3));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame4, R.drawable.potrait_frame4));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame5, R.drawable.potrait_frame5));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame6, R.drawable.potrait_frame6));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame7, R.drawable.potrait_frame7));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame8, R.drawable.potrait_frame8));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame9, R.drawable.potrait_frame9));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame10, R.drawable.potrait_frame10));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame11, R.drawable.potrait_frame11));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame12, R.drawable.potrait_frame12));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame13, R.drawable.potrait_frame13));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame14, R.drawable.potrait_frame14));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame15, R.drawable.potrait_frame15));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame16, R.drawable.potrait_frame16));
        this.frameItems.add(new FrameItem(R.drawable.potrait_frame17, R.drawable.potrait_frame17));
        this.frameAdapter = new FrameAdapter(this, this.frameItems);
        this.frameListView.setAdapter(this.frameAdapter);
        this.frameAdapter.setSelectedPosition(SharedState.framePosition);
        this.frameAdapter.notifyDataSetChanged();
        this.frameListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ImageEditingActivity.this.frameAdapter.setSelectedPosition(position);
                ImageEditingActivity.this.frameAdapter.notifyDataSetChanged();
                ImageEditingActivity.this.frameImageView.setImageResource(ImageEditingActivity.this.frameItems.get(position).getFrameResId());
            }
        });
        // The frame list is open when the editor starts.
        this.frameListView.setVisibility(View.VISIBLE);
    }

    /**
     * Sticker art is a list of drawable ids. Each tap decodes the chosen drawable into a new
     * bitmap and adds a new sticker, so the same art can be placed many times.
     */
    private void setupStickerList() {
        this.stickerListView = (HorizontalListView) findViewById(R.id.hlv_sticker);
        this.stickerResIds = new ArrayList<>();
        this.stickerResIds.add(R.drawable.certi_1);
        this.stickerResIds.add(R.drawable.certi_2);
        this.stickerResIds.add(R.drawable.certi_3);
        this.stickerResIds.add(R.drawable.certi_4);
        this.stickerResIds.add(R.drawable.certi_5);
        this.stickerResIds.add(R.drawable.certi_6);
        this.stickerResIds.add(R.drawable.certi_7);
        this.stickerResIds.add(R.drawable.certi_8);
        this.stickerResIds.add(R.drawable.certi_9);
        this.stickerResIds.add(R.drawable.certi_10);
        this.stickerResIds.add(R.drawable.certi_11);
        this.stickerResIds.add(R.drawable.certi_12);
        this.stickerResIds.add(R.drawable.certi_13);
        this.stickerResIds.add(R.drawable.certi_14);
        this.stickerResIds.add(R.drawable.certi_15);
        this.stickerResIds.add(R.drawable.certi_16);
        this.stickerResIds.add(R.drawable.certi_17);
        this.stickerResIds.add(R.drawable.certi_18);
        this.stickerResIds.add(R.drawable.certi_20);
        this.stickerResIds.add(R.drawable.certi_21);
        this.stickerResIds.add(R.drawable.certi_22);
        this.stickerResIds.add(R.drawable.certi_23);
        this.stickerResIds.add(R.drawable.certi_24);
        this.stickerResIds.add(R.drawable.certi_25);
        this.stickerResIds.add(R.drawable.certi_26);
        this.stickerResIds.add(R.drawable.certi_27);
        this.stickerResIds.add(R.drawable.certi_28);
        this.stickerResIds.add(R.drawable.certi_29);
        this.stickerResIds.add(R.drawable.certi_30);
        this.stickerResIds.add(R.drawable.certi_31);
        this.stickerResIds.add(R.drawable.certi_32);
        this.stickerResIds.add(R.drawable.certi_33);
        this.stickerResIds.add(R.drawable.certi_34);
        this.stickerAdapter = new StickerAdapter(this, this.stickerResIds);
        this.stickerListView.setAdapter(this.stickerAdapter);
        this.stickerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                final StickerView sticker = new StickerView(ImageEditingActivity.this);
                sticker.setBitmap(BitmapFactory.decodeResource(ImageEditingActivity.this.getResources(), ImageEditingActivity.this.stickerResIds.get(position).intValue()));
                sticker.setOperationListener(new StickerView.OperationListener() {
                    @Override
                    public void onDeleteClick() {
                        ImageEditingActivity.this.placedStickers.remove(sticker);
                        ImageEditingActivity.this.stickerLayer.removeView(sticker);
                    }

                    @Override
                    public void onEdit(StickerView selected) {
                        ImageEditingActivity.activeSticker.setInEdit(false);
                        ImageEditingActivity.activeSticker = selected;
                        selected.setInEdit(true);
                    }

                    @Override
                    public void onTop(StickerView target) {
                        int indexOf = ImageEditingActivity.this.placedStickers.indexOf(target);
                        if (indexOf != ImageEditingActivity.this.placedStickers.size() - 1) {
                            StickerView moved = (StickerView) ImageEditingActivity.this.placedStickers.remove(indexOf);
                            ImageEditingActivity.this.placedStickers.add(ImageEditingActivity.this.placedStickers.size(), moved);
                        }
                    }
                });
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                sticker.setLayoutParams(new FrameLayout.LayoutParams(200, 200, Gravity.CENTER));
                ImageEditingActivity.this.stickerLayer.addView(sticker, params);
                ImageEditingActivity.this.placedStickers.add(sticker);
                ImageEditingActivity.this.setActiveSticker(sticker);
            }
        });
    }

    /**
     * The bar's progress is passed to ImageView.setAlpha(int), where 0 is fully clear and 255
     * fully solid. It fades only the frame, not the photo or the stickers.
     */
    private void setupOpacityControl() {
        this.opacitySeekBar = (SeekBar) findViewById(R.id.seek_opacity);
        this.opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                ImageEditingActivity.this.frameImageView.setAlpha(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * An immutable input is copied first, since a Canvas can only draw into a mutable bitmap. A
     * mutable input is changed in place and returned as the same object.
     */
    public Bitmap applyColorOverlay(Bitmap bitmap, int alpha) {
        if (!bitmap.isMutable()) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        }
        // keeps the pixels but scales their alpha by the given value
        Canvas canvas = new Canvas(bitmap);
        // alpha & 255 keeps the low byte (300 becomes 44), and the shift moves it into the alpha
        // byte of an otherwise zero color. DST_IN keeps the bitmap's colors and multiplies its
        // alpha by that value: with 128, a solid pixel's alpha of 255 becomes about 128.
        canvas.drawColor((alpha & 255) << 24, PorterDuff.Mode.DST_IN);
        return bitmap;
    }

    /**
     * Each panel tool (frame, adjust, effect, sticker) toggles its own panel and hides the other
     * three; 0 and 8 are View.VISIBLE and View.GONE. Cases that break highlight their button at
     * the end. Gallery, sign, back and reset return early, and reset highlights its own button
     * before showing its dialog.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onClick(View view) {
        ImageView imageView;
        switch (view.getId()) {
            case R.id.frame:
                deselectListener.onDeselect();
                if (this.frameListView.getVisibility() == 0) {
                    this.frameListView.setVisibility(8);
                } else {
                    this.frameListView.setVisibility(0);
                }
                this.adjustLayout.setVisibility(8);
                this.effectListView.setVisibility(8);
                this.stickerListView.setVisibility(8);
                imageView = this.frameButton;
                break;
            case R.id.adjust:
                deselectListener.onDeselect();
                if (this.adjustLayout.getVisibility() == 0) {
                    this.adjustLayout.setVisibility(8);
                } else {
                    this.adjustLayout.setVisibility(0);
                }
                this.frameListView.setVisibility(8);
                this.effectListView.setVisibility(8);
                this.stickerListView.setVisibility(8);
                imageView = this.adjustButton;
                break;
            case R.id.effect:
                deselectListener.onDeselect();
                if (this.effectListView.getVisibility() == 0) {
                    this.effectListView.setVisibility(8);
                } else {
                    this.effectListView.setVisibility(0);
                }
                this.frameListView.setVisibility(8);
                this.adjustLayout.setVisibility(8);
                this.stickerListView.setVisibility(8);
                imageView = this.effectButton;
                break;
            case R.id.gallery:
                pickImageFromGallery();
                return;
            case R.id.reset:
                deselectListener.onDeselect();
                this.frameListView.setVisibility(8);
                this.adjustLayout.setVisibility(8);
                this.effectListView.setVisibility(8);
                this.stickerListView.setVisibility(8);
                highlightToolButton(this.resetButton);
                showResetDialog();
                return;
            case R.id.save:
                deselectListener.onDeselect();
                this.frameListView.setVisibility(8);
                this.adjustLayout.setVisibility(8);
                this.effectListView.setVisibility(8);
                this.stickerListView.setVisibility(8);
                // Edit mode is cleared before saveAndShare, so the active sticker is out of edit
                // mode when the layout is drawn into the bitmap.
                saveAndShare();
                imageView = this.saveButton;
                break;
            case R.id.sign:
                // The signature result comes back as request 201.
                startActivityForResult(new Intent(this, ManualSignatureGenratorActivity.class), 201);
                return;
            case R.id.sticker:
                deselectListener.onDeselect();
                if (this.stickerListView.getVisibility() == 0) {
                    this.stickerListView.setVisibility(8);
                } else {
                    this.stickerListView.setVisibility(0);
                }
                this.frameListView.setVisibility(8);
                this.adjustLayout.setVisibility(8);
                this.effectListView.setVisibility(8);
                imageView = this.stickerButton;
                break;
            case R.id.text:
                deselectListener.onDeselect();
                this.frameListView.setVisibility(8);
                this.adjustLayout.setVisibility(8);
                this.effectListView.setVisibility(8);
                this.stickerListView.setVisibility(8);
                // The text result comes back as request 111; the text button is highlighted right
                // away.
                startActivityForResult(new Intent(this, AddTextActivity.class), 111);
                imageView = this.textButton;
                break;
            case R.id.iv_back:
                finish();
                return;
            default:
                return;
        }
        highlightToolButton(imageView);
    }

    /**
     * Builds one filter from a matrix that multiplies R, G and B by contrast and adds brightness,
     * leaving alpha unchanged. postConcat then applies the saturation matrix to the output of that
     * first step. For example, contrast 1.0, brightness 20 and saturation 0 turn (100, 50, 0) into
     * (120, 70, 20) and then into grey.
     */
    public ColorMatrixColorFilter buildColorFilter(float contrast, float brightness, float saturation) {
        ColorMatrix saturationMatrix = new ColorMatrix();
        saturationMatrix.setSaturation(saturation);
        ColorMatrix contrastBrightnessMatrix = new ColorMatrix(new float[]{contrast, 0.0f, 0.0f, 0.0f, brightness, 0.0f, contrast, 0.0f, 0.0f, brightness, 0.0f, 0.0f, contrast, 0.0f, brightness, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f});
        contrastBrightnessMatrix.postConcat(saturationMatrix);
        return new ColorMatrixColorFilter(contrastBrightnessMatrix);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
