/*
 * Runs an image editing screen built around a canvas view (photoEditorView) wrapped by a
 * StickerEditor, which holds a background image plus added text, image, sticker and signature
 * items. onCreate wires every view, fills the background and sticker pickers from drawable
 * resources chosen by the "category" extra, and builds a six-tab text-style pager whose fragments
 * call back into this activity's setters. A gallery pick goes through a chooser (request 5), then
 * a uCrop screen (request 69), then is downsampled and either added as an item or set as the
 * background, depending on pickTarget. The text setters act on textView and frameLayout, which are
 * assigned only by onTextFocused and onTextDeselected, so they need a text item to have been
 * focused first. Three panel counters (mainToolState, textToolState, photoToolState) let the main,
 * text and photo tool panels animate in only when they are not already the open one.
 */
package silent.certificatemaker.com.Activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.material.tabs.TabLayout;
import com.yalantis.ucrop.UCropActivity;

import app.gallery.DialogDismissListener;

import app.listeners.AlphaSeekListener;
import app.listeners.BitmapLoadListener;
import app.listeners.BitmapTarget;
import app.listeners.DismissListener;
import app.listeners.PhotoColorClickListener;
import app.listeners.RotationSeekListener;
import app.listeners.ShareImageCallback;
import app.listeners.SourceSelectListener;
import app.listeners.TemplateSelectListener;

import ads.AdCallback;
import ads.AdManager;

import adapter.ColorAdapter;
import adapter.TextPagerAdapter;

import dialog.ExitDialog;
import dialog.TextInputDialog;

import anim.AdHelper;

import presenter.FontPresenter;
import presenter.FormatPresenter;
import presenter.HighlightPresenter;
import presenter.ShadowPresenter;
import presenter.SpacingPresenter;
import presenter.TextToolPresenter;

import recycler.DrawableAdapter;
import recycler.DrawableItem;
import recycler.LayerAdapter;

import editor.SaveOptions;
import sticker.RoundViewDelegate;
import sticker.editor.StickerCallback;
import sticker.editor.StickerEditor;
import sticker.editor.StickerItem;

import silent.certificatemaker.com.R;
import silent.certificatemaker.com.Activities.ManualSignatureGenratorActivity;
import silent.certificatemaker.com.AddCertificate.CastemFrame;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_PhotoEditorView;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_RoundFrameLayout;
import silent.certificatemaker.com.Editor.photoeditor.ChatWhats_StrokeTextView;
import silent.certificatemaker.com.X_SplashExit.MyApp;

import ui.color.TextColorFragment;
import ui.color.TextSelectionListener;
import ui.color.ValueListener;

import app.textstyle.FontTextFragment;
import app.textstyle.FormatTextFragment;
import app.textstyle.HighlightTextFragment;
import app.textstyle.ShadowTextFragment;
import app.textstyle.SpacingTextFragment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The activity is itself the presenter for every text-style fragment, the value and selection
 * listener for TextInputDialog, and the StickerEditor callback. As a result, every style change
 * and every editor event lands in this one object's fields.
 */
public class New_Activity extends AppCompatActivity implements View.OnClickListener, ValueListener, TextSelectionListener, TextToolPresenter, FontPresenter, FormatPresenter, HighlightPresenter, ShadowPresenter, SpacingPresenter, StickerCallback  {

    /**
     * These three views are static so that helper listener classes and inner callbacks can reach
     * them through New_Activity. Each is reassigned in onCreate, so each holds the view of the
     * most recently created instance.
     */
    public static ChatWhats_PhotoEditorView photoEditorView;
    public static SeekBar transparencySeekBar;
    public static ImageView lockUnlockView;

    public LayerAdapter layerAdapter;
    public String category;
    public ImageView bgGalleryButton;
    public ImageView addColorButton;
    public LinearLayout backLayout;
    public ImageView backTextToolsButton;
    public ChatWhats_RoundFrameLayout frameLayout;
    public ChatWhats_RoundFrameLayout pickerColorLayout;
    public ImageView finishButton;
    public Bitmap savedBitmap;
    public ImageView lockButton;
    public ImageView redoButton;
    public ImageView undoButton;
    /**
     * The last frame color passed to setFrameColor. setFrameAlpha reuses its low 24 RGB bits when
     * only the alpha changes.
     */
    public int color;
    /**
     * Set to this in onCreate and handed to each LayerAdapter built by the lock button.
     */
    public StickerCallback listener;
    public ImageView selectedImageView;
    public FrameLayout mainLayout;
    /**
     * Built in onCreate over photoEditorView. Every add, undo, redo, save and selection call goes
     * through it.
     */
    public StickerEditor stickerEditor;
    public RecyclerView colorRecycler;
    public RelativeLayout colorPhotoLayout;
    public LinearLayout mainToolLayout;
    public RelativeLayout photoToolLayout;
    public RelativeLayout textToolLayout;
    public SeekBar rotateSeekBar;
    /**
     * The last style code from 1 to 4 stored by setTextStyle. setFontFamily reads it to give a
     * newly chosen font the same weight and slant.
     */
    public int textStyle;
    public TabLayout tabLayout;
    /**
     * The text item that was focused most recently. It stays null until onTextFocused or
     * onTextDeselected runs, and every text setter except onValueChanged uses it without a null
     * check.
     */
    public ChatWhats_StrokeTextView textView;
    public View selectedView;
    public ViewPager viewPager;
    /**
     * The display width in pixels, read in onCreate. It is used as the side length of the square
     * bitmap loads at the end of onCreate.
     */
    public int screenSize;
    public ImageView signatureButton;
    public ImageView addTextButton;
    public ImageView stickerButton;
    public LinearLayout stickerLayout;
    public LinearLayout lockLayout;
    public ImageView backgroundButton;
    public ArrayList<DrawableItem> backgroundItems;
    public ArrayList<DrawableItem> stickerItems;
    /**
     * This first holds the background picker, then onCreate reassigns it to the sticker picker.
     * The background recycler keeps its own adapter after the field moves on.
     */
    public RecyclerView backgroundRecycler;
    public RecyclerView lockRecycler;
    /**
     * Like backgroundRecycler, this ends up pointing at the sticker list's adapter once onCreate
     * is done.
     */
    public DrawableAdapter stickerAdapter;

    /**
     * onActivityResult reads this only after a crop finishes, so the last button that set it
     * decides where the image goes. With 0, neither branch there runs.
     */
    public int pickTarget = 0;  // 1 = Add photo to canvas, 2 = Change background
    /**
     * Shared by the three shadow setters. setTextColor also overwrites it, so a later shadow
     * change uses the current text color.
     */
    public int shadowColor = Color.parseColor("#000000");
    /**
     * Each panel counter is 0 while its panel is closed. Opening a panel increments its own
     * counter and resets the other two to 0.
     */
    public int mainToolState = 0;
    public int photoToolState = 0;
    public int textToolState = 0;
    /**
     * Set to 1 the first time the main panel opens from a canvas tap or an item press. It is never
     * reset in this class.
     */
    public int lockState = 0;
    public final FragmentManager fragmentManager = getSupportFragmentManager();
    /**
     * Two hex digits that set the frame background's alpha. Both frame color setters prepend it to
     * the RGB value, so a longer or shorter string makes Color.parseColor throw.
     */
    public String colorHexPrefix = "66";
    /**
     * A text alpha from 0 to 255. setTextColor applies it again after every color change, so a new
     * color does not reset the transparency.
     */
    public int textAlpha = 255;
    /**
     * Radius and offset are stored so that each shadow setter can rebuild the full shadow layer
     * when only one parameter changes.
     */
    public int shadowRadius = 0;
    public int shadowOffset = 0;
    /**
     * Set to 1 while a signature is awaited from ManualSignatureGenratorActivity. onResume clears it after the
     * signature has been added.
     */
    public int pendingSignature;

    /**
     * Filled by the square Glide target in onCreate. The image* fields copy the offsets and the
     * size of the fitted default background after it has been centered.
     */
    public int imageOffsetX;
    public int imageWidth;
    public int imageOffsetY;
    public int imageHeight;
    public int xOffset;
    public int bitmapWidth;
    public int yOffset;
    public int bitmapHeight;

    /**
     * Called from the frame alpha control of the text tools. It stores the prefix before building
     * the color, so later setFrameColor calls keep this alpha. frameLayout must already have been
     * set by a text focus callback.
     */
    @Override
    public void setFrameAlpha(String alphaHex) {
        // Only the low 24 RGB bits are formatted, and the alpha comes from alphaHex.
        // Color.parseColor accepts only "#RRGGBB" or "#AARRGGBB", so alphaHex must be exactly two
        // hex digits or parsing throws IllegalArgumentException.
        String format = String.format("%06X", Integer.valueOf(this.color & 0xffffff));
        this.colorHexPrefix = alphaHex;
        RoundViewDelegate delegate = this.frameLayout.getDelegate();
        delegate.color = Color.parseColor("#" + this.colorHexPrefix + format);
        delegate.update();
    }

    /**
     * Stores the new color so that a later setFrameAlpha call can rebuild it with a different
     * alpha.
     */
    @Override
    public void setFrameColor(int frameColor) {
        this.color = frameColor;
        // The picked color's own alpha is dropped in favour of the stored prefix. For example,
        // frameColor = 0xFF3366CC with prefix "66" gives "#663366CC".
        String format = String.format("%06X", Integer.valueOf(frameColor & 0xffffff));
        RoundViewDelegate delegate = this.frameLayout.getDelegate();
        delegate.color = Color.parseColor("#" + this.colorHexPrefix + format);
        delegate.update();
    }

    /**
     * Receives the text confirmed in TextInputDialog. The text is written into the focused
     * textView, and then the editor is asked to add a text item using that view's text, half its
     * text size, its current color and its typeface.
     */
    @Override
    public void onValueChanged(String input) {
        TextView selected = this.textView;
        // With no focused text view, nothing is added, but the text panel below may still open.
        if (selected != null) {
            selected.setText(input);
            this.stickerEditor.addTextItem(textView.getText().toString(), textView.getTextSize() / 2.0f, textView.getCurrentTextColor(), textView.getTypeface());
            lockUnlockView.setVisibility(View.GONE);
            for (int i = 0; i < StickerEditor.layers.size(); i++) {
                if (StickerEditor.layers.get(i).tag == StickerEditor.activeTag) {
                    boolean editable = StickerEditor.layers.get(i).editable;
                    lockUnlockView.setVisibility(View.GONE);
                }
            }
        }
        // The text panel animates in only if it is not already open. Resetting the other two
        // counters lets their panels animate again the next time they are requested.
        if (this.textToolState == 0) {
            AdHelper.animateIn(textToolLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.photoToolLayout.setVisibility(View.GONE);
            this.backLayout.setVisibility(View.GONE);
            this.stickerLayout.setVisibility(View.GONE);
            backTextToolsButton.setVisibility(View.VISIBLE);
            this.mainToolState = 0;
            this.textToolState++;
            this.photoToolState = 0;
        }
    }

    /**
     * The OK button passes the chosen color to pickColor, which tints the image that
     * onImageSelected stored. Cancel uses the shared dismiss listener.
     */
    public void addPhotoColor(View view) {
        ColorPickerDialogBuilder.with(this, R.style.colorpicker)
                .setTitle("Select color")
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton("OK", new ColorPickerClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                        New_Activity.this.pickColor(color);
                    }
                })
                .setNegativeButton("Cancel", DialogDismissListener.INSTANCE)
                .build().show();
    }

    /**
     * Opens the background color dialog used by addColorButton.
     */
    public void openColorPicker() {
        ColorPickerDialogBuilder.with(this, R.style.colorpicker)
                .setTitle("Select color")
                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                .density(12)
                .setPositiveButton("OK", new ColorPickerClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int color, Integer[] allColors) {
                        // The canvas source is swapped for a drawable that depends on the
                        // category: pot_trans for "1", land_trans otherwise. The chosen color is
                        // then painted behind it on both mainLayout and photoEditorView.
                        if (New_Activity.this.category.equals("1")) {
                            Glide.with(New_Activity.this).load(R.drawable.pot_trans).into(New_Activity.photoEditorView.getSource());
                        } else {
                            Glide.with(New_Activity.this).load(R.drawable.land_trans).into(New_Activity.photoEditorView.getSource());
                        }
                        New_Activity.this.mainLayout.setBackgroundColor(color);
                        New_Activity.photoEditorView.setBackgroundColor(color);
                    }
                })
                .setNegativeButton("Cancel", DialogDismissListener.INSTANCE)
                .build().show();
    }

    /**
     * Builds the uCrop intent by hand from its extra keys instead of through a builder. The crop
     * is written to a single cache file, SampleCropImage.jpg, so each crop overwrites the previous
     * one.
     */
    public final void startCrop(Uri uri) {
        Uri fromFile = Uri.fromFile(new File(getCacheDir(), "SampleCropImage.jpg"));
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.yalantis.ucrop.InputUri", uri);
        bundle.putParcelable("com.yalantis.ucrop.OutputUri", fromFile);
        // Output options: JPEG at quality 100, toolbar and status bar colors from the app, a
        // custom title, and a free-style crop rectangle. bundle2 is merged into bundle so that
        // every option travels as a plain intent extra.
        Bundle bundle2 = new Bundle();
        bundle2.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
        bundle2.putInt("com.yalantis.ucrop.CompressionQuality", 100);
        bundle2.putInt("com.yalantis.ucrop.ToolbarColor", getResources().getColor(R.color.bg_color));
        bundle2.putInt("com.yalantis.ucrop.StatusBarColor", getResources().getColor(R.color.bg_color));
        bundle2.putString("com.yalantis.ucrop.UcropToolbarTitleText", getResources().getString(R.string.cropTitle));
        bundle2.putBoolean("com.yalantis.ucrop.FreeStyleCrop", true);
        bundle.putAll(bundle2);
        intent.setClass(this, UCropActivity.class);
        intent.putExtras(bundle);
        // Request code 69 is the one onActivityResult checks for the crop result.
        startActivityForResult(intent, 69);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A result other than RESULT_OK is ignored without a message.
        if (resultCode == RESULT_OK) {
            // Request 5 comes from the image chooser that bgGalleryButton and AddLogoFun both
            // open. The chosen URI is sent straight into cropping.
            if (requestCode == 5) {
                if (intent.getData() != null) {
                    try {
                        // Any exception thrown while starting the crop screen is swallowed, so the
                        // pick ends silently.
                        startCrop(intent.getData());
                    } catch (Exception unused) {
                    }
                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 69) {
                // The crop screen returns the same output URI that startCrop gave it.
                Uri uri = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
                if (uri != null) {
                    Bitmap bitmap = null;
                    try {
                        // The first pass decodes only the bounds, so it costs no pixel memory. The
                        // second pass decodes with the computed sample size.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        InputStream stream = getContentResolver().openInputStream(uri);
                        BitmapFactory.decodeStream(stream, null, options);
                        stream.close();
                        int width = options.outWidth;
                        int height = options.outHeight;
                        // For example, 3000x2000 becomes 1500x1000 with sample size 2, then
                        // 750x500 with sample size 4, and stops because 375 is below 400. An image
                        // that is under 800 pixels on either side keeps sample size 1.
                        int sampleSize = 1;
                        // halve the sample size until either side would drop below 400px
                        while (width / 2 >= 400 && height / 2 >= 400) {
                            width /= 2;
                            height /= 2;
                            sampleSize = sampleSize * 2;
                        }
                        BitmapFactory.Options options2 = new BitmapFactory.Options();
                        options2.inSampleSize = sampleSize;
                        stream = getContentResolver().openInputStream(uri);
                        bitmap = BitmapFactory.decodeStream(stream, null, options2);
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // When pickTarget is 1, the bitmap becomes a new movable item. When it is 2,
                    // the bitmap replaces the canvas source image.
                    if (pickTarget == 1) {
                        stickerEditor.addImageItem(bitmap);
                    } else if (pickTarget == 2) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                        // DiskCacheStrategy.NONE keeps Glide from writing this in-memory drawable
                        // to its disk cache.
                        Glide.with(this).asDrawable().load(bitmapDrawable).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(photoEditorView.getSource());
                    }
                } else {
                    Toast.makeText(getBaseContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Back navigation handles three cases. If a "QUOTES" fragment is present, the stack pops to
     * the "EDIT" entry and leaves it showing, because flag 0 is not inclusive. If "EDIT" is
     * present, the whole back stack is popped at once. Otherwise the exit dialog opens.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().findFragmentByTag("QUOTES") != null) {
            getSupportFragmentManager().popBackStack("EDIT", 0x0);
        } else if (getSupportFragmentManager().findFragmentByTag("EDIT") != null) {
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            try {
                // The exit dialog gets a transparent window background so that only its own layout
                // shows. Any exception while building or showing it is swallowed.
                Dialog dialog = new ExitDialog(this);
                Window window = dialog.getWindow();
                Objects.requireNonNull(window);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            } catch (Exception unused) {
            }
        }
    }

    /**
     * One click handler is shared by back, text-tools back, undo, redo, finish, lock and canvas
     * taps. Cases that end with break (text-tools back and iv_back) fall through to the block
     * after the switch, which reopens the main panel. Cases that return skip that block.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBackTextTools:
                break;

            case R.id.btnFinish:
                // Saving needs at least one added view. Otherwise a toast asks the user to add
                // one.
                if (stickerEditor.addedViews.size() != 0) {
                    // The file is written under DCIM/TextPhoto1 on external storage, and the
                    // folder is created if it is missing. The name takes the current time, for
                    // example Certificate_1700000000000.jpg.
                    String path = Environment.getExternalStorageDirectory() + "/DCIM//TextPhoto1";
                    File dir = new File(path);
                    if (!dir.exists())
                        dir.mkdirs();
                    File file = new File(dir.getPath() + File.separator + "Certificate_" + System.currentTimeMillis() + ".jpg");

                    try {
                        // The createNewFile result is only logged. An IOException aborts the save
                        // before anything is written.
                        Log.d("b", "" + file.createNewFile());
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                    // Added views stay on the canvas after saving. Transparency is asked for, but
                    // the JPEG keeps none.
                    SaveOptions saveOptions = new SaveOptions.Builder()
                            .setClearViewsEnabled(false)
                            .setTransparencyEnabled(true)
                            .build();

                    // The image is written, and the interstitial and the share callback run, only
                    // when storage-write permission is granted.
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        // The save runs first. The interstitial request then gets a
                        // ShareImageCallback that holds the same file.
                        stickerEditor.saveImage(file.getAbsolutePath(), saveOptions, new FileSaveCallback(file));
                        AdManager.getInstance(this)
                                .showInterstitialIfEnabled(this, new ShareImageCallback(this, file), AdManager.adStyle);
                    }
                } else {
                    Toast.makeText(this, "Please Add Some View", Toast.LENGTH_SHORT).show();
                }
                return;

            case R.id.btnRedo:
                // Undo and redo are delegated entirely to the editor's history.
                stickerEditor.redo();
                return;

            case R.id.btnUndo:
                stickerEditor.undo();
                return;

            case R.id.imgPhotoEditor:
                // A tap on the empty canvas clears the item selection and opens the main panel,
                // but only when it is not already open.
                if (mainToolState == 0) {
                    stickerEditor.clearSelection();
                    AdHelper.animateIn(mainToolLayout);
                    textToolLayout.setVisibility(View.GONE);
                    backTextToolsButton.setVisibility(View.GONE);
                    this.photoToolLayout.setVisibility(View.GONE);
                    if (lockState == 0) {
                        lockState = 1;
                    }
                    textToolState = 0;
                    mainToolState++;
                    photoToolState = 0;
                }
                return;

            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.lock:
                // The lock button toggles the layer panel. The layer list is rebuilt from
                // StickerEditor.layers with a new LayerAdapter on every press, so it reflects the
                // layers present at that moment.
                if (lockLayout.getVisibility() == View.VISIBLE) {
                    lockLayout.setVisibility(View.GONE);
                } else {
                    lockLayout.setVisibility(View.VISIBLE);
                }

                lockRecycler = (RecyclerView) findViewById(R.id.recyclerView_lock);
                lockRecycler.setHasFixedSize(true);
                LinearLayoutManager lockLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false);
                layerAdapter = new LayerAdapter(StickerEditor.layers, this, listener);
                lockRecycler.setLayoutManager(lockLayoutManager);
                lockRecycler.setAdapter(layerAdapter);

                // With no layers, the panel is forced closed and the button gets the plain layer
                // icon, even if the toggle above just opened it.
                if (StickerEditor.layers.size() == 0) {
                    lockLayout.setVisibility(View.GONE);
                    lockButton.setImageResource(R.drawable.layer_icon);
                }
                return;

            default:
                return;
        }
        // This block is reached only by the break cases. It shows the main panel and resets the
        // text and photo counters when the main panel is closed.
        if (this.mainToolState == 0) {
            AdHelper.animateIn(this.mainToolLayout);
            this.textToolLayout.setVisibility(View.GONE);
            this.photoToolLayout.setVisibility(View.GONE);
            this.backTextToolsButton.setVisibility(View.GONE);
            this.textToolState = 0;
            this.mainToolState = this.mainToolState + 1;
            this.photoToolState = 0;
        }
    }

    /**
     * The order of steps matters. Views and listeners are bound first, the StickerEditor is built
     * before any image loads into photoEditorView's source, and the pager is set up before its
     * tabs get their custom icons.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.chatwhats_activity_edit_photo);
        MyApp.logScreenView(this, "New_Activity");
        // A banner goes into banner_container and the animated header is filled. The header
        // container is hidden again further down.
        AdManager.getInstance(this)
                .showBanner(this, (ViewGroup) findViewById(R.id.banner_container));
        AdManager.getInstance(this);
        AdManager.showAnimHeader(this, (RelativeLayout) findViewById(R.id.rl_anim_header));

        listener = this;

        lockUnlockView = (ImageView) findViewById(R.id.lock_unlock);
        signatureButton = (ImageView) findViewById(R.id.signature);
        backgroundButton = (ImageView) findViewById(R.id.background);
        addTextButton = (ImageView) findViewById(R.id.addtext);
        stickerButton = (ImageView) findViewById(R.id.sticker);
        stickerLayout = (LinearLayout) findViewById(R.id.sticker_lay);
        lockLayout = (LinearLayout) findViewById(R.id.lock_lay);
        addColorButton = (ImageView) findViewById(R.id.addColor_Id);
        addColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                New_Activity.this.openColorPicker();
            }
        });

        // This control only locks. Each image layer that passes the first test, and the layer
        // whose tag equals activeTag by reference, is made non-editable, its view is disabled, and
        // the icon is hidden. No path here sets editable back to true.
        lockUnlockView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < StickerEditor.layers.size(); i++) {
                    if (StickerEditor.layers.get(i).image != null && StickerEditor.layers.get(i).tag.equals("")) {
                        if (StickerEditor.layers.get(i).editable) {
                            StickerEditor.layers.get(i).editable = false;
                            StickerEditor.layers.get(i).view.setEnabled(false);
                            New_Activity.lockUnlockView.setVisibility(View.GONE);
                        }
                    } else if (StickerEditor.layers.get(i).tag == StickerEditor.activeTag) {
                        if (StickerEditor.layers.get(i).editable) {
                            StickerEditor.layers.get(i).editable = false;
                            StickerEditor.layers.get(i).view.setEnabled(false);
                            New_Activity.lockUnlockView.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

        // Sets pickTarget to 2 before opening the chooser, so the cropped result replaces the
        // background.
        bgGalleryButton = (ImageView) findViewById(R.id.bg_gallery);
        bgGalleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                New_Activity.this.pickTarget = 2;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                New_Activity activity = New_Activity.this;
                activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.label_select_picture)), 5);
            }
        });

        // The screen needs a "category" extra. A missing extras bundle or key throws here. "1"
        // selects the p1 to p16 backgrounds, and any other value selects l1 to l16.
        category = getIntent().getExtras().getString("category");
        // l1 is the fallback canvas image when no STRING_IMAGE path is given, and it is also the
        // bitmap that the square-fit measurement loads.
        Integer defaultBackground = Integer.valueOf(R.drawable.l1);
        if (category.equals("1")) {
            this.backgroundItems = new ArrayList<>();
            this.backgroundItems.add(new DrawableItem(R.drawable.p1));
            this.backgroundItems.add(new DrawableItem(R.drawable.p2));
            this.backgroundItems.add(new DrawableItem(R.drawable.p3));
            this.backgroundItems.add(new DrawableItem(R.drawable.p4));
            this.backgroundItems.add(new DrawableItem(R.drawable.p5));
            this.backgroundItems.add(new DrawableItem(R.drawable.p6));
            this.backgroundItems.add(new DrawableItem(R.drawable.p7));
            this.backgroundItems.add(new DrawableItem(R.drawable.p8));
            this.backgroundItems.add(new DrawableItem(R.drawable.p9));
            this.backgroundItems.add(new DrawableItem(R.drawable.p10));
            this.backgroundItems.add(new DrawableItem(R.drawable.p11));
            this.backgroundItems.add(new DrawableItem(R.drawable.p12));
            this.backgroundItems.add(new DrawableItem(R.drawable.p13));
            this.backgroundItems.add(new DrawableItem(R.drawable.p14));
            this.backgroundItems.add(new DrawableItem(R.drawable.p15));

            this.backgroundItems.add(new DrawableItem(R.drawable.p16));
        } else {
            this.backgroundItems = new ArrayList<>();

            this.backgroundItems.add(new DrawableItem(R.drawable.l1));
            this.backgroundItems.add(new DrawableItem(R.drawable.l2));
            this.backgroundItems.add(new DrawableItem(R.drawable.l3));
            this.backgroundItems.add(new DrawableItem(R.drawable.l4));
            this.backgroundItems.add(new DrawableItem(R.drawable.l5));
            this.backgroundItems.add(new DrawableItem(R.drawable.l6));
            this.backgroundItems.add(new DrawableItem(R.drawable.l7));
            this.backgroundItems.add(new DrawableItem(R.drawable.l8));
            this.backgroundItems.add(new DrawableItem(R.drawable.l9));
            this.backgroundItems.add(new DrawableItem(R.drawable.l10));
            this.backgroundItems.add(new DrawableItem(R.drawable.l11));
            this.backgroundItems.add(new DrawableItem(R.drawable.l12));
            this.backgroundItems.add(new DrawableItem(R.drawable.l13));
            this.backgroundItems.add(new DrawableItem(R.drawable.l14));
            this.backgroundItems.add(new DrawableItem(R.drawable.l15));
            this.backgroundItems.add(new DrawableItem(R.drawable.l16));
        }
        // A horizontal background picker in which TemplateSelectListener handles taps on items.
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view_bg);
        this.backgroundRecycler = recyclerView;
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false);
        this.stickerAdapter = new DrawableAdapter(this.backgroundItems);
        this.backgroundRecycler.setLayoutManager(linearLayoutManager2);
        this.backgroundRecycler.setAdapter(this.stickerAdapter);
        this.stickerAdapter.selectListener = new TemplateSelectListener(this);
        this.backLayout = (LinearLayout) findViewById(R.id.ll_baack);
        // The background and sticker buttons each toggle their own panel and close the other one,
        // so these two never stay open together through these buttons.
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (New_Activity.this.backLayout.getVisibility() == View.VISIBLE) {
                    New_Activity.this.backLayout.setVisibility(View.GONE);
                } else {
                    New_Activity.this.backLayout.setVisibility(View.VISIBLE);
                }
                New_Activity.this.stickerLayout.setVisibility(View.GONE);
            }
        });

        // The sticker list is the same for every category.
        this.stickerItems = new ArrayList<>();

        this.stickerItems.add(new DrawableItem(R.drawable.log));
        this.stickerItems.add(new DrawableItem(R.drawable.log1));
        this.stickerItems.add(new DrawableItem(R.drawable.log3));
        this.stickerItems.add(new DrawableItem(R.drawable.log4));
        this.stickerItems.add(new DrawableItem(R.drawable.log5));
        this.stickerItems.add(new DrawableItem(R.drawable.log6));
        this.stickerItems.add(new DrawableItem(R.drawable.log7));
        this.stickerItems.add(new DrawableItem(R.drawable.log8));
        this.stickerItems.add(new DrawableItem(R.drawable.log9));
        this.stickerItems.add(new DrawableItem(R.drawable.log10));
        this.stickerItems.add(new DrawableItem(R.drawable.log11));
        this.stickerItems.add(new DrawableItem(R.drawable.log12));
        this.stickerItems.add(new DrawableItem(R.drawable.log13));
        this.stickerItems.add(new DrawableItem(R.drawable.log14));
        this.stickerItems.add(new DrawableItem(R.drawable.log15));
        this.stickerItems.add(new DrawableItem(R.drawable.log16));
        this.stickerItems.add(new DrawableItem(R.drawable.log18));
        this.stickerItems.add(new DrawableItem(R.drawable.log19));
        this.stickerItems.add(new DrawableItem(R.drawable.log22));
        this.stickerItems.add(new DrawableItem(R.drawable.log23));
        this.stickerItems.add(new DrawableItem(R.drawable.log24));
        this.stickerItems.add(new DrawableItem(R.drawable.log25));
        this.stickerItems.add(new DrawableItem(R.drawable.log26));
        this.stickerItems.add(new DrawableItem(R.drawable.log27));
        this.stickerItems.add(new DrawableItem(R.drawable.log28));
        this.stickerItems.add(new DrawableItem(R.drawable.log29));
        this.stickerItems.add(new DrawableItem(R.drawable.log30));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_1));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_2));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_3));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_4));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_5));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_6));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_7));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_8));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_9));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_10));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_11));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_12));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_13));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_14));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_15));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_16));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_17));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_18));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_20));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_21));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_22));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_23));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_24));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_25));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_26));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_27));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_28));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_29));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_30));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_31));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_32));
        this.stickerItems.add(new DrawableItem(R.drawable.certi_33));

        this.stickerItems.add(new DrawableItem(R.drawable.certi_34));
        // The sticker picker reuses the backgroundRecycler and stickerAdapter fields.
        // BitmapLoadListener handles sticker taps.
        this.backgroundRecycler = (RecyclerView) findViewById(R.id.recyclerView_sticker);
        this.backgroundRecycler.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(getApplicationContext(), 1, RecyclerView.HORIZONTAL, false);
        this.stickerAdapter = new DrawableAdapter(this.stickerItems);
        this.backgroundRecycler.setLayoutManager(linearLayoutManager3);
        this.backgroundRecycler.setAdapter(this.stickerAdapter);
        this.stickerAdapter.selectListener = new BitmapLoadListener(this);
        // Only the width is kept. It sizes the square bitmap targets below.
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        this.screenSize = point.x;
        ImageView imageView = (ImageView) findViewById(R.id.image);

        CastemFrame castemFrame = (CastemFrame) findViewById(R.id.cf_draw);
        getLayoutInflater();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().getDecorView().setSystemUiVisibility(8192);
        }
        Window window = getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        // The status bar is colored white.
        window.setStatusBarColor(ContextCompat.getColor(getApplicationContext(), R.color.white));

        backTextToolsButton = (ImageView) findViewById(R.id.btnBackTextTools);
        undoButton = (ImageView) findViewById(R.id.btnUndo);
        redoButton = (ImageView) findViewById(R.id.btnRedo);
        finishButton = (ImageView) findViewById(R.id.btnFinish);

        finishButton.setVisibility(View.VISIBLE);
        ((RelativeLayout) findViewById(R.id.rl_anim_header)).setVisibility(View.GONE);

        lockButton = (ImageView) findViewById(R.id.lock);
        textToolLayout = (RelativeLayout) findViewById(R.id.rl_text_tool);
        mainToolLayout = (LinearLayout) findViewById(R.id.rl_main_tool);
        photoToolLayout = (RelativeLayout) findViewById(R.id.rl_photo_tool);
        colorPhotoLayout = (RelativeLayout) findViewById(R.id.rl_color_photo);
        photoEditorView = (ChatWhats_PhotoEditorView) findViewById(R.id.imgPhotoEditor);
        this.viewPager = (ViewPager) findViewById(R.id.viewpagerTextTools);
        this.tabLayout = (TabLayout) findViewById(R.id.tablayoutTextTools);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((ImageView) findViewById(R.id.btnBackTextTools)).setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);
        photoEditorView.setOnClickListener(this);
        // The photo tool panel contains a color strip that uses SourceSelectListener, a custom
        // color button, a transparency bar from 0 to 255 that starts fully opaque, and a rotation
        // bar from 0 to 360 that starts at 0.
        this.colorRecycler = (RecyclerView) findViewById(R.id.recycler_color_photo);
        transparencySeekBar = (SeekBar) findViewById(R.id.seekbar_photo_transparency);
        this.rotateSeekBar = (SeekBar) findViewById(R.id.seekbar_rotate);
        this.pickerColorLayout = (ChatWhats_RoundFrameLayout) findViewById(R.id.btn_picker_color_photo);

        this.colorRecycler.setHasFixedSize(true);
        this.colorRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.colorRecycler.setAdapter(new ColorAdapter(this, new SourceSelectListener(this)));
        this.pickerColorLayout.setOnClickListener(new PhotoColorClickListener(this));
        backTextToolsButton.setVisibility(View.VISIBLE);
        transparencySeekBar.setMax(255);
        transparencySeekBar.setProgress(255);
        transparencySeekBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));
        this.rotateSeekBar.setMax(360);
        this.rotateSeekBar.setProgress(0);
        this.rotateSeekBar.setOnSeekBarChangeListener(new RotationSeekListener(this));
        // The editor is interactive and uses font/san_regular.ttf from assets as its default
        // typeface. Setting callback to this routes item and text events to the StickerCallback
        // methods in this class.
        StickerEditor.Builder builder = new StickerEditor.Builder(this, photoEditorView);
        builder.interactive = true;
        builder.typeface = Typeface.createFromAsset(getAssets(), "font/san_regular.ttf");
        this.stickerEditor = new StickerEditor(builder);
        this.stickerEditor.callback = this;
        SystemClock.currentThreadTimeMillis();
        // An optional image path passed by the caller. When it is null, the category default is
        // loaded after the pager setup.
        String imagePath = getIntent().getStringExtra("STRING_IMAGE");

        // Loads the image path passed as STRING_IMAGE into the canvas. The category default further
        // below is loaded only when no such path was passed.
        Glide.with(this).load(imagePath).into(photoEditorView.getSource());
        ViewPager viewPager = this.viewPager;
        // Fragments are added in the order Font, Format, Color, Highlight, Shadow and Spacing, and
        // that order must match the tab indices 0 to 5 that get icons below. Each fragment's
        // presenter or listener field is set to this activity.
        TextPagerAdapter textPagerAdapter = new TextPagerAdapter(getSupportFragmentManager());
        FontTextFragment fontTextFragment = new FontTextFragment();
        fontTextFragment.presenter = this;
        textPagerAdapter.fragments.add(fontTextFragment);
        textPagerAdapter.titles.add("Font");
        FormatTextFragment formatTextFragment = new FormatTextFragment();
        textPagerAdapter.fragments.add(formatTextFragment);
        textPagerAdapter.titles.add("Format");
        formatTextFragment.presenter = this;
        TextColorFragment textColorFragment = new TextColorFragment();
        textPagerAdapter.fragments.add(textColorFragment);
        textPagerAdapter.titles.add("Color");
        textColorFragment.colorListener = this;
        HighlightTextFragment highlightTextFragment = new HighlightTextFragment();
        textPagerAdapter.fragments.add(highlightTextFragment);
        textPagerAdapter.titles.add("Highlight");
        highlightTextFragment.presenter = this;
        ShadowTextFragment shadowTextFragment = new ShadowTextFragment();
        textPagerAdapter.fragments.add(shadowTextFragment);
        textPagerAdapter.titles.add("Shadow");
        shadowTextFragment.shadowPresenter = this;
        SpacingTextFragment spacingTextFragment = new SpacingTextFragment();
        textPagerAdapter.fragments.add(spacingTextFragment);
        textPagerAdapter.titles.add("Spacing");
        spacingTextFragment.presenter = this;
        viewPager.setAdapter(textPagerAdapter);
        // A limit of 7 is at least the six pages, so every fragment stays alive along with its
        // presenter link.
        viewPager.setOffscreenPageLimit(7);
        this.tabLayout.setupWithViewPager(this.viewPager);
        this.tabLayout.setTabRippleColorResource(android.R.color.transparent);
        // Each tab gets an inflated icon view with its own selector drawable. requireNonNull
        // throws if the pager produced fewer tabs than expected.
        ImageView imageView2 = (ImageView) LayoutInflater.from(this).inflate(R.layout.chatwhats_custom_imageview, null);
        imageView2.setImageResource(R.drawable.chatwhats_tab_font_selector);
        TabLayout.Tab fontTab = this.tabLayout.getTabAt(0);
        Objects.requireNonNull(fontTab);
        fontTab.setCustomView(imageView2);
        ImageView imageView3 = (ImageView) LayoutInflater.from(this).inflate(R.layout.chatwhats_custom_imageview, null);
        imageView3.setImageResource(R.drawable.chatwhats_tab_format_selector);
        TabLayout.Tab formatTab = this.tabLayout.getTabAt(1);
        Objects.requireNonNull(formatTab);
        formatTab.setCustomView(imageView3);
        ImageView imageView4 = (ImageView) LayoutInflater.from(this).inflate(R.layout.chatwhats_custom_imageview, null);
        imageView4.setImageResource(R.drawable.chatwhats_tab_color_selector);
        TabLayout.Tab colorTab = this.tabLayout.getTabAt(2);
        Objects.requireNonNull(colorTab);
        colorTab.setCustomView(imageView4);
        ImageView imageView5 = (ImageView) LayoutInflater.from(this).inflate(R.layout.chatwhats_custom_imageview, null);
        imageView5.setImageResource(R.drawable.chatwhats_tab_highlight_selector);
        TabLayout.Tab highlightTab = this.tabLayout.getTabAt(3);
        Objects.requireNonNull(highlightTab);
        highlightTab.setCustomView(imageView5);
        ImageView imageView6 = (ImageView) LayoutInflater.from(this).inflate(R.layout.chatwhats_custom_imageview, null);
        imageView6.setImageResource(R.drawable.chatwhats_tab_shadow_selector);
        TabLayout.Tab shadowTab = this.tabLayout.getTabAt(4);
        Objects.requireNonNull(shadowTab);
        shadowTab.setCustomView(imageView6);
        ImageView imageView7 = (ImageView) LayoutInflater.from(this).inflate(R.layout.chatwhats_custom_imageview, null);
        imageView7.setImageResource(R.drawable.chatwhats_tab_spacing_selector);
        TabLayout.Tab spacingTab = this.tabLayout.getTabAt(5);
        Objects.requireNonNull(spacingTab);
        spacingTab.setCustomView(imageView7);
        // Loads p1 for category "1", otherwise l1 (defaultBackground).
        if (imagePath == null && category.equals("1")) {
            Glide.with(this).load(R.drawable.p1).into(photoEditorView.getSource());
        } else if (imagePath == null) {
            Glide.with(this).load(defaultBackground).into(photoEditorView.getSource());
        }
        this.mainLayout = (FrameLayout) findViewById(R.id.main_lay);

        int i = this.screenSize;
        // l1 is loaded fit-center into a square target as wide as the screen. The target then
        // records where the fitted bitmap sits inside that square.
        RequestBuilder<Bitmap> targetRequest = Glide.with(this).asBitmap().load(defaultBackground).fitCenter();
        targetRequest.into(new CustomTarget(i, i) {
            @Override
            public void onResourceReady(Object resource, Transition transition) {
                Bitmap bitmap = (Bitmap) resource;
                New_Activity.this.bitmapWidth = bitmap.getWidth();
                New_Activity.this.bitmapHeight = bitmap.getHeight();
                int size;
                Canvas canvas = new Canvas(Bitmap.createBitmap(size = New_Activity.this.screenSize, size, Bitmap.Config.ARGB_8888));
                // center the bitmap on a square canvas of screen width
                if (New_Activity.this.screenSize != bitmap.getWidth()) {
                    New_Activity activity = New_Activity.this;
                    activity.xOffset = (activity.screenSize - bitmap.getWidth()) / 2;
                    canvas.drawBitmap(bitmap, (New_Activity.this.screenSize - bitmap.getWidth()) / 2, 0.0F, null);
                } else if (New_Activity.this.screenSize != bitmap.getHeight()) {
                    New_Activity activity = New_Activity.this;
                    activity.yOffset = (activity.screenSize - bitmap.getHeight()) / 2;
                    canvas.drawBitmap(bitmap, 0.0F, (New_Activity.this.screenSize - bitmap.getHeight()) / 2, null);
                } else {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                }
                // The offsets and fitted size are copied into the image* fields. Then l1 is loaded
                // again, fit-center and square, into a BitmapTarget.
                New_Activity activity = New_Activity.this;
                activity.imageOffsetX = activity.xOffset;
                activity.imageOffsetY = activity.yOffset;
                activity.imageWidth = activity.bitmapWidth;
                activity.imageHeight = activity.bitmapHeight;
                Log.e("setelah_new", "xo: " + New_Activity.this.xOffset + " & yo: " + New_Activity.this.yOffset
                        + "xoo" + New_Activity.this.imageWidth + "yoo" + New_Activity.this.imageHeight);
                New_Activity activity1 = New_Activity.this;
                int width = activity1.screenSize;
                RequestBuilder<Bitmap> frameRequest = Glide.with(activity1).asBitmap().load(R.drawable.l1).fitCenter();
                frameRequest.into(new BitmapTarget(activity1, width, width));
            }

            @Override
            public void onLoadCleared(Drawable drawable) {
            }
        });

        // Runs only when savedBitmap already holds a bitmap and the category is not "1".
        // mainLayout is placed above rl_container with a 200 px top margin, and the canvas height
        // is set to the bitmap's height. The second setLayoutParams call replaces the first.
        if (savedBitmap != null && !category.equals("1")) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    photoEditorView.getHeight()
            );
            params.addRule(RelativeLayout.ABOVE, R.id.rl_container);

            params.setMargins(0, 200, 0, 0);
            mainLayout.setLayoutParams(params);

            photoEditorView.setLayoutParams(new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            photoEditorView.setLayoutParams(new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, savedBitmap.getHeight()
            ));
        }

        // Both panels close as soon as this is tapped. The signature screen opens only after the
        // interstitial flow calls onComplete, and onResume then picks up the saved signature.
        signatureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.getInstance(New_Activity.this)
                        .showInterstitialIfEnabled(New_Activity.this, new AdCallback() {
                            @Override
                            public void onComplete() {
                                Intent intent = new Intent(New_Activity.this, ManualSignatureGenratorActivity.class);
                                New_Activity activity = New_Activity.this;
                                activity.pendingSignature = 1;
                                // drop any earlier signature so only the new one is added
                                ManualSignatureGenratorActivity.savedSignatureFile = null;
                                activity.startActivity(intent);
                            }
                        }, AdManager.adStyle);
                New_Activity.this.backLayout.setVisibility(View.GONE);
                New_Activity.this.stickerLayout.setVisibility(View.GONE);
            }
        });

        // Opens an empty text dialog. The entered text arrives in onValueChanged, and
        // DismissListener handles the dismiss.
        addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                New_Activity activity = New_Activity.this;
                TextInputDialog textInputDialog = new TextInputDialog(activity, "");
                textInputDialog.setOnDismissListener(new DismissListener(activity));
                textInputDialog.valueListener = activity;
                textInputDialog.selectionListener = activity;
                textInputDialog.show();
                New_Activity.this.backTextToolsButton.setVisibility(View.GONE);
                New_Activity.this.backLayout.setVisibility(View.GONE);
                New_Activity.this.stickerLayout.setVisibility(View.GONE);
            }
        });

        // Toggles the sticker panel and always closes the background panel.
        stickerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (New_Activity.this.stickerLayout.getVisibility() == View.VISIBLE) {
                    New_Activity.this.stickerLayout.setVisibility(View.GONE);
                } else {
                    New_Activity.this.stickerLayout.setVisibility(View.VISIBLE);
                }
                New_Activity.this.backLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Tapping an existing text item reopens the input dialog with its current text, wired the same
     * way as the add-text button.
     */
    @Override
    public void onTextTapped(View view, String oldText, int colorCode) {
        TextInputDialog textInputDialog = new TextInputDialog(this, oldText);
        textInputDialog.setOnDismissListener(new DismissListener(this));
        textInputDialog.valueListener = this;
        textInputDialog.selectionListener = this;
        textInputDialog.show();
    }

    @Override
    public void setLineSpacing(int lineHeight) {
        // Converts lineHeight from dp to px and subtracts the font's own line spacing, so it becomes
        // the full line height. Example: densityDpi 480 and lineHeight = 10 give 30 px. With a 40 px
        // font line the extra is −10, so lines end up 30 px apart.
        this.textView.setLineSpacing((int) (getResources().getDisplayMetrics().densityDpi / 160.0F * lineHeight)
                - this.textView.getPaint().getFontMetricsInt(null), 1.0f);
    }

    /**
     * Sets the signature flag and every offset and size field to 0 before onCreate runs. The
     * square Glide target in onCreate fills them in later.
     */
    public New_Activity() {
        new ArrayList<>();
        new ArrayList<>();
        pendingSignature = 0;
        imageOffsetX = 0;
        imageWidth = 0;
        imageOffsetY = 0;
        imageHeight = 0;
        xOffset = 0;
        this.bitmapWidth = 0;
        yOffset = 0;
        this.bitmapHeight = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemOrderChanged(StickerItem stickerItem, int itemOrder) {
    }

    @Override
    public void onItemLayerChanged(StickerItem stickerItem, int gravity) {
    }

    /**
     * Sets pickTarget to 1 and opens the same chooser, with request 5, that the background button
     * uses. pickTarget alone tells the two flows apart when the crop result arrives.
     */
    public void AddLogoFun(View view) {
        pickTarget = 1;
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        startActivityForResult(Intent.createChooser(intent, getString(R.string.label_select_picture)), 5);
    }

    /**
     * Stores the alpha so setTextColor can apply it again. withAlpha keeps the RGB of the current
     * color list and replaces only its alpha.
     */
    @Override
    public void setTextAlpha(int alpha) {
        this.textAlpha = alpha;
        this.textView.setTextColor(this.textView.getTextColors().withAlpha(alpha));
    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels (sp).
     */
    @Override
    public void setTextSize(int size) {
        this.textView.setTextSize((float) size);
        Log.d("TEXTTTTT", "onTextSize " + size);
    }

    /**
     * The same offset is used for dx and dy, so the shadow moves diagonally. For example, offset 4
     * with radius 2 gives a shadow 4 px right and 4 px down, blurred by 2. The stroke width is set
     * to 0 on every shadow change.
     */
    @Override
    public void setShadowOffset(int offset) {
        this.shadowOffset = offset;
        this.textView.setStrokeWidth(0);
        float offsetF = (float) offset;
        this.textView.setShadowLayer((float) this.shadowRadius, offsetF, offsetF, this.shadowColor);
    }

    /**
     * TextView letter spacing is measured in ems, so 0.1 adds a tenth of the text size between
     * letters.
     */
    @Override
    public void setLetterSpacing(float spacing) {
        this.textView.setLetterSpacing(spacing);
    }

    /**
     * The same padding is applied to all four sides of the focused text's frame.
     */
    @Override
    public void setFramePadding(int padding) {
        this.frameLayout.setPadding(padding, padding, padding, padding);
    }

    /**
     * Called when the editor reports an item press. The main panel animates in and the others
     * hide. There is no state check, so this runs on every press and mainToolState keeps counting
     * up.
     */
    @Override
    public void onItemPressed(StickerItem item) {
        AdHelper.animateIn(mainToolLayout);

        colorPhotoLayout.setVisibility(View.GONE);
        textToolLayout.setVisibility(View.GONE);
        photoToolLayout.setVisibility(View.GONE);
        if (lockState == 0) {
            lockState = 1;
        }
        textToolState = 0;
        mainToolState++;
        photoToolState = 0;
    }

    /**
     * Passes the chosen label to the editor, always drawn in gray.
     */
    @Override
    public void onTextSelected(String btn_name) {
        this.stickerEditor.updateLabel(btn_name, Color.GRAY);
    }

    /**
     * Sets the corner radius through the frame's RoundViewDelegate rather than on the view itself.
     */
    @Override
    public void setFrameCornerRadius(int radius) {
        this.frameLayout.getDelegate().setCornerRadius(radius);
    }

    @Override
    public void onItemReleased(StickerItem item) {
    }

    /**
     * Codes 1, 2 and 3 map to left, center and right. Any other value leaves the gravity
     * unchanged.
     */
    @Override
    public void setTextGravity(int gravity) {
        if (gravity == 1) {
            this.textView.setGravity(Gravity.LEFT);
        } else if (gravity == 2) {
            this.textView.setGravity(Gravity.CENTER);
        } else if (gravity == 3) {
            this.textView.setGravity(Gravity.RIGHT);
        }
    }

    /**
     * Stores the focused text view and its frame for every text setter. The text panel opens only
     * when it is not already open.
     */
    @Override
    public void onTextFocused(ChatWhats_StrokeTextView textView, ChatWhats_RoundFrameLayout frame) {
        this.textView = textView;
        this.frameLayout = frame;
        if (this.textToolState == 0) {
            AdHelper.animateIn(textToolLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.photoToolLayout.setVisibility(View.GONE);
            this.backLayout.setVisibility(View.GONE);
            this.stickerLayout.setVisibility(View.GONE);
            backTextToolsButton.setVisibility(View.VISIBLE);
            this.mainToolState = 0;
            this.textToolState++;
            this.photoToolState = 0;
        }
    }

    /**
     * Codes 1 to 4 change the typeface and are stored in textStyle for setFontFamily. Codes 5 and
     * 6 only switch all-caps on or off and leave textStyle as it was.
     */
    @Override
    public void setTextStyle(int style) {
        switch (style) {
            case 1:
                // Bold-italic here, then bold and italic below; each is derived
                // from the current typeface.
                this.textView.setTypeface(this.textView.getTypeface(), Typeface.BOLD_ITALIC);
                this.textStyle = style;
                return;
            case 2:
                this.textView.setTypeface(this.textView.getTypeface(), Typeface.BOLD);
                this.textStyle = style;
                return;
            case 3:
                this.textView.setTypeface(this.textView.getTypeface(), Typeface.ITALIC);
                this.textStyle = style;
                return;
            case 4:
                // Typeface.create with NORMAL builds a plain variant of the current family instead
                // of keeping its bold or italic flags.
                this.textView.setTypeface(Typeface.create(this.textView.getTypeface(), Typeface.NORMAL));
                this.textStyle = style;
                return;
            case 5:
                this.textView.setAllCaps(true);
                return;
            case 6:
                this.textView.setAllCaps(false);
                return;
            default:
                return;
        }
    }

    @Override
    public void onTextChanged(View view, String text, int color) {
    }

    /**
     * The paint shader is cleared first, because a shader on the paint draws over the plain text
     * color. For example, red with textAlpha 128 ends up as 0x80FF0000. The new color also becomes
     * shadowColor.
     */
    @Override
    public void setTextColor(int textColor) {
        this.shadowColor = textColor;
        this.textView.getPaint().setShader(null);
        this.textView.setTextColor(textColor);
        this.textView.setTextColor(this.textView.getTextColors().withAlpha(this.textAlpha));
    }

    /**
     * Rebuilds the shadow with the new radius and the stored offset and color.
     */
    @Override
    public void setShadowRadius(int radius) {
        this.shadowRadius = radius;
        this.textView.setStrokeWidth(0);
        float offset = this.shadowOffset;
        this.textView.setShadowLayer((float) this.shadowRadius, offset, offset, this.shadowColor);
    }

    @Override
    public void onColorSelected(int selectedColor) {
    }

    /**
     * Tints the image that onImageSelected stored last, so an image must have been selected first.
     */
    public void pickColor(int color) {
        AdHelper.applyTint(null, selectedImageView, color);
    }

    /**
     * Does nothing when no view has focus.
     */
    public void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    /**
     * onResume runs whenever the signature screen closes. It also runs on every other resume, but
     * then the guard below fails.
     */
    @Override
    public void onResume() {
        super.onResume();

        // only add the signature when the user asked for one and it was saved
        int signed = ManualSignatureGenratorActivity.saveFlag;
        if (pendingSignature == 1 && signed == 1) {
            // pendingSignature is cleared only when a file is present, so a missing file leaves
            // the request pending for later resumes.
            File signatureFile = ManualSignatureGenratorActivity.savedSignatureFile;
            if (signatureFile != null) {
                stickerEditor.addImageItem(BitmapFactory.decodeFile(signatureFile.getAbsolutePath()));
                pendingSignature = 0;
            }
        }
    }

    /**
     * Stores the color and rebuilds the shadow with the current radius and offset.
     */
    @Override
    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        this.textView.setStrokeWidth(0);
        float offset = this.shadowOffset;
        this.textView.setShadowLayer((float) this.shadowRadius, offset, offset, this.shadowColor);
    }

    /**
     * Keeps references to the deselected text and frame, so later setter calls still reach them.
     * The panels are left as they are.
     */
    @Override
    public void onTextDeselected(ChatWhats_StrokeTextView textView, ChatWhats_RoundFrameLayout frame) {
        this.textView = textView;
        this.frameLayout = frame;
    }

    @Override
    public void setFontFamily(String fontFile) {
        // fontFile is a file name under assets/font; createFromAsset throws if the file is missing.
        Typeface createFromAsset = Typeface.createFromAsset(getAssets(), "font/" + fontFile);
        // A textStyle of 0 or 4 falls through to NORMAL, so a new font loses bold or italic only
        // when no such style was chosen.
        int style = this.textStyle;
        if (style == 1) {
            this.textView.setTypeface(createFromAsset, Typeface.BOLD_ITALIC);
        } else if (style == 2) {
            this.textView.setTypeface(createFromAsset, Typeface.BOLD);
        } else if (style == 3) {
            this.textView.setTypeface(createFromAsset, Typeface.ITALIC);
        } else {
            this.textView.setTypeface(createFromAsset, Typeface.NORMAL);
        }
    }

    /**
     * Stores the selected image, which pickColor tints, and its view. The photo panel opens only
     * when it is not already open, and it closes every other panel.
     */
    @Override
    public void onImageSelected(ImageView imageView, View view) {
        this.selectedImageView = imageView;
        this.selectedView = view;
        if (this.photoToolState == 0) {
            AdHelper.animateIn(photoToolLayout);
            this.mainToolLayout.setVisibility(View.GONE);
            this.textToolLayout.setVisibility(View.GONE);
            this.colorPhotoLayout.setVisibility(View.GONE);
            this.backLayout.setVisibility(View.GONE);
            this.stickerLayout.setVisibility(View.GONE);
            backTextToolsButton.setVisibility(View.VISIBLE);
            this.photoToolState++;
            this.mainToolState = 0;
            this.textToolState = 0;
        }
    }

    public class FileSaveCallback implements StickerEditor.SaveListener {

        public FileSaveCallback(File file) {
        }

        @Override
        public void onSaved(String path) {
        }

        @Override
        public void onSaveFailed(Exception e) {
        }
    }
}
