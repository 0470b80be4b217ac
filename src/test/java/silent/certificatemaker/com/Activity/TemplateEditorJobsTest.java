/*
 * Robolectric tests that run the template editor New_Activity through its own views, dialogs and
 * result chains. They check the backgrounds, sticker layers, photo tools, layer lock, undo and
 * redo, signature, save and exit. Images load on other threads, so the helpers wait in real time
 * while running the main looper until the canvas shows a drawable. Layers are read from the static
 * StickerEditor.layers list and the canvas from the static New_Activity.photoEditorView. The last
 * built activity controller is kept so a test can pause and resume it. Gallery and crop steps are
 * driven by taking each started intent and feeding a result back to the editor.
 */
package silent.certificatemaker.com.Activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.flask.colorpicker.ColorPickerView;
import com.yalantis.ucrop.UCropActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import silent.certificatemaker.com.Activities.ManualSignatureGenratorActivity;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.SplashExit.activities.ShareActivity;
import silent.certificatemaker.com.StartScreen;
import sticker.editor.StickerEditor;
import sticker.editor.StickerItem;

/** Jobs 13-15 and 17-22: the template editor New_Activity, each run through the app's own code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TemplateEditorJobsTest {
    /**
     * A short name for the result code used when feeding results back.
     */
    private static final int OK = Activity.RESULT_OK;

    /**
     * The signature screen keeps its output file and a flag in statics. Clearing them before each
     * test stops an earlier signature from being picked up on resume.
     */
    @Before
    public void resetStatics() {
        ManualSignatureGenratorActivity.savedSignatureFile = null;
        ManualSignatureGenratorActivity.saveFlag = 0;
    }

    // ---- helpers ----

    private static ActivityController<New_Activity> controller;

    /**
     * Every call overwrites the shared controller, so the signature test's pause() and resume()
     * act on the activity opened last.
     */
    private static New_Activity open(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), New_Activity.class).putExtra("category", category);
        controller = Robolectric.buildActivity(New_Activity.class, intent).setup();
        settle();
        return controller.get();
    }

    /** Lets image loads (Glide threads) and posted work land on the main looper. */
    private static void settle() {
        // The condition is never true, so this always runs all 10 rounds, about 400 ms of real
        // time.
        await(() -> false, 10);
    }

    /** Runs the main looper until done holds, for at most rounds rounds of 40 ms. */
    private static void await(BooleanSupplier done, int rounds) {
        // Each round sleeps in real time so worker threads can post their results, then runs 60 ms
        // of fake looper time so those posts are handled. The loop stops early once done returns
        // true.
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * The row is scrolled to, then the list is measured and laid out at its current size. This
     * makes the view holder for the position exist before it is looked up, since a scroll alone
     * does not lay the row out.
     */
    private static void clickRow(Activity a, int listId, int position) {
        RecyclerView list = a.findViewById(listId);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        settle();
    }

    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        // The event is placed at (5, 5), which falls inside any view larger than that. It is
        // recycled after dispatch because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(now, now, action, 5, 5, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * A real down-then-up touch sequence goes through the view's touch handling, which
     * performClick would skip. Selecting a layer is checked through this path.
     */
    private static void press(View view) {
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        settle();
    }

    /** The centre pixel of what the source image view shows. */
    private static int sourceCentre(New_Activity a) {
        // This waits up to 100 rounds, about 4 seconds of real time, for the asynchronous image
        // load before reading the centre pixel.
        await(() -> New_Activity.photoEditorView.getSource().getDrawable() != null, 100);
        Drawable d = New_Activity.photoEditorView.getSource().getDrawable();
        Bitmap b = ((BitmapDrawable) d).getBitmap();
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * The same centre pixel is read from the decoded resource, so both sides go through the same
     * decode. That lets the two values be compared exactly.
     */
    private static int centre(int res) {
        Bitmap b = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), res);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** A w x h JPEG in the cache whose pixels are all color. */
    private static Uri image(int w, int h, int color) throws IOException {
        // Every call writes the same cache file name, so each new image replaces the last. JPEG is
        // lossy even at quality 100, which is why callers check colour ranges rather than exact
        // values.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Gallery chooser (5) -> uCrop stand-in (69) -> back to the editor, as the app chains them. */
    private static void pickAndCrop(New_Activity a, Uri picked) {
        // The gallery chooser must use request code 5. The crop screen that follows must use 69.
        IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals(5, chooser.requestCode);
        // The result carries the picked URI as its data, as a gallery result does, and the editor
        // is expected to start the crop screen next.
        shadowOf(a).receiveResult(chooser.intent, OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        assertEquals(69, crop.requestCode);
        // The crop activity is really built from the editor's intent. Its result code and intent
        // are then handed back unchanged.
        UCropActivity u = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) u.findViewById(android.R.id.content)).getChildAt(0);
        // The last child of the crop screen's root layout is tapped to confirm the crop.
        root.getChildAt(root.getChildCount() - 1).performClick();
        shadowOf(a).receiveResult(crop.intent, shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
        settle();
    }

    /** Touches the colour picker's palette at its top-left quarter and presses OK. */
    private static int pickColorInDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorPickerView picker = find(dialog.getWindow().getDecorView(), ColorPickerView.class);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at a quarter of the width and height selects a colour away from the
        // palette's centre.
        MotionEvent event = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, picker.getWidth() / 4f, picker.getHeight() / 4f, 0);
        picker.dispatchTouchEvent(event);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        // The colour is read after OK, so callers compare against what the picker actually chose.
        return picker.getSelectedColor();
    }

    /**
     * A depth-first search in child order that returns the first view of the type, or null if
     * there is none.
     */
    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static StickerItem layer(int i) { return StickerEditor.layers.get(i); }

    private static void screenshot(Activity a, String name) throws Exception {
        StartScreen.writePng(a.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
    }

    // ---- job 13: open ----

    @Test
    public void opensOnTheCategorysFirstBackgroundWithAdsHidden() throws Exception {
        // Category "1" opens on p1 and category "2" on l1. The banner and header are hidden, the
        // tool bar shows, and there are six tabs.
        New_Activity a = open("1");
        assertEquals(centre(R.drawable.p1), sourceCentre(a));
        assertEquals(View.GONE, a.findViewById(R.id.banner_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_anim_header).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_main_tool).getVisibility());
        assertEquals(6, a.tabLayout.getTabCount());
        screenshot(a, "template_open");
        New_Activity l = open("2");
        assertEquals(centre(R.drawable.l1), sourceCentre(l));
        // an image path passed as STRING_IMAGE stays on the canvas in place of p1
        Intent intent = new Intent(a, New_Activity.class).putExtra("category", "1")
                .putExtra("STRING_IMAGE", image(200, 300, Color.rgb(20, 160, 40)).getPath());
        controller = Robolectric.buildActivity(New_Activity.class, intent).setup();
        settle();
        int shown = sourceCentre(controller.get());
        // The green channel must stay above 140 and the red below 40. The source colour is 160 and
        // 20, so JPEG noise is tolerated while a different background would still fail.
        assertTrue(Integer.toHexString(shown), Color.green(shown) > 140 && Color.red(shown) < 40);
    }

    /** l1 is fitted to a screen-wide square: the width matches, so only a vertical offset. */
    @Test
    public void landscapeCanvasTakesTheMeasuredOffsetsAndTheCroppedHeight() {
        New_Activity a = open("2");
        // These checks use the activity's measured fields for the fitted square. The width fills
        // it, so xOffset is 0, and the height is centred with (screenSize - bitmapHeight) / 2.
        assertEquals(a.screenSize, a.bitmapWidth);
        assertEquals(0, a.xOffset);
        assertEquals((a.screenSize - a.bitmapHeight) / 2, a.yOffset);
        // The three-argument assertEquals compares as doubles with a tolerance. It needs height /
        // width close to 60 / 84, within width / 84 pixels. For example, a 720-pixel width from
        // 360dp at xhdpi gives a height near 514, within about 8.6.
        assertEquals(a.bitmapHeight * 84, a.bitmapWidth * 60, a.bitmapWidth);
        assertEquals(a.yOffset, a.imageOffsetY);
        assertEquals(a.bitmapHeight, a.savedBitmap.getHeight());
        // The editor view's layout height must equal the saved bitmap's height, so the canvas is
        // trimmed to the image.
        assertEquals(a.savedBitmap.getHeight(), New_Activity.photoEditorView.getLayoutParams().height);
    }

    // ---- job 14: backgrounds ----

    @Test
    public void backgroundListGalleryAndSolidColourEachReplaceTheBackground() throws Exception {
        New_Activity a = open("1");
        click(a, R.id.background);
        assertEquals(View.VISIBLE, a.backLayout.getVisibility());
        // Row 3 of the 16 backgrounds should show p4, so the list position maps to the one-based
        // drawable name.
        assertEquals(16, ((RecyclerView) a.findViewById(R.id.recycler_view_bg)).getAdapter().getItemCount());
        clickRow(a, R.id.recycler_view_bg, 3);
        assertEquals(centre(R.drawable.p4), sourceCentre(a));

        click(a, R.id.bg_gallery);
        pickAndCrop(a, image(200, 300, Color.rgb(20, 160, 40)));
        int shown = sourceCentre(a);
        assertTrue(Integer.toHexString(shown), Color.green(shown) > 140 && Color.red(shown) < 40);
        // A picked gallery image replaces the background and adds no sticker layer.
        assertEquals(0, StickerEditor.layers.size());

        click(a, R.id.addColor_Id);
        int color = pickColorInDialog();
        assertEquals(color, ((ColorDrawable) a.mainLayout.getBackground()).getColor());
        assertEquals(color, ((ColorDrawable) New_Activity.photoEditorView.getBackground()).getColor());
        // A solid colour is applied as the background of both the layout and the canvas. The
        // source image centre must then be fully transparent, so the colour shows through.
        assertEquals(0, Color.alpha(sourceCentre(a)));
    }

    // ---- job 15: stickers and logos ----

    @Test
    public void aStickerTapAndAGalleryLogoEachAddAnImageItem() throws Exception {
        New_Activity a = open("1");
        click(a, R.id.sticker);
        assertEquals(View.VISIBLE, a.stickerLayout.getVisibility());
        assertEquals(60, ((RecyclerView) a.findViewById(R.id.recyclerView_sticker)).getAdapter().getItemCount());
        // Row 27 of the 60 stickers is tapped, and the test waits for the single layer that the
        // asynchronous load adds. The layer's centre is then compared with certi_1's pixel at (24,
        // 24).
        clickRow(a, R.id.recyclerView_sticker, 27);
        await(() -> StickerEditor.layers.size() == 1, 100);
        assertEquals(1, StickerEditor.layers.size());
        Bitmap certi1 = BitmapFactory.decodeResource(a.getResources(), R.drawable.certi_1);
        assertEquals(certi1.getPixel(24, 24), layer(0).image.getPixel(layer(0).image.getWidth() / 2, layer(0).image.getHeight() / 2));

        // The logo button's handler is called directly with a null view. It must start the same
        // gallery and crop chain as a background pick.
        a.AddLogoFun(null);
        pickAndCrop(a, image(300, 200, Color.BLUE));
        assertEquals(2, StickerEditor.layers.size());
        assertEquals(300, layer(1).image.getWidth());
        // The width stays at 300 because neither side is 400 or more. The newest logo becomes the
        // active view.
        assertSame(layer(1).view, StickerEditor.activeView);
        screenshot(a, "template_stickers");
    }

    /** Halve while both sides stay at least 400: 1700x900 -> 850x450, not 425x225. */
    @Test
    public void aCroppedImageIsSubsampledUntilASideWouldDropBelow400() throws Exception {
        New_Activity a = open("1");
        a.AddLogoFun(null);
        pickAndCrop(a, image(1700, 900, Color.RED));
        assertEquals(850, layer(0).image.getWidth());
        assertEquals(450, layer(0).image.getHeight());
        a.AddLogoFun(null);
        // 790x1600 is not halved: one step would give 395x800, and 395 is below 400. So the width
        // stays 790.
        pickAndCrop(a, image(790, 1600, Color.RED));
        assertEquals(790, layer(1).image.getWidth());
    }

    // ---- job 17: photo tools ----

    @Test
    public void aSelectedImageTakesTransparencyRotationAndTint() throws Exception {
        New_Activity a = open("1");
        // A blank 40x40 image is enough here, since only the view's selection, alpha, rotation and
        // filter are checked.
        a.stickerEditor.addImageItem(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        press(layer(0).view);
        assertEquals(View.VISIBLE, a.photoToolLayout.getVisibility());
        ImageView image = layer(0).view.findViewById(R.id.imgPhotoEditorImage);
        assertSame(image, a.selectedImageView);
        // The transparency seek bar is static on New_Activity, while the rotate bar is an instance
        // field. Setting progress must change the image alpha and the layer view's rotation.
        New_Activity.transparencySeekBar.setProgress(90);
        assertEquals(90, image.getImageAlpha());
        a.rotateSeekBar.setProgress(45);
        assertEquals(45f, layer(0).view.getRotation(), 0);
        clickRow(a, R.id.recycler_color_photo, 5);
        assertNotNull(image.getColorFilter());
        // The filter from the colour list is cleared first, so the second check proves the picker
        // dialog sets a filter on its own.
        image.clearColorFilter();
        click(a, R.id.btn_picker_color_photo);
        pickColorInDialog();
        assertNotNull(image.getColorFilter());
    }

    // ---- job 18: layers and the lock ----

    @Test
    public void layerPanelListsItemsAndTheLockFreezesImagesAndTheActiveText() throws Exception {
        New_Activity a = open("1");
        a.stickerEditor.addImageItem(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        a.stickerEditor.addImageItem(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888));
        click(a, R.id.lock);
        assertEquals(View.VISIBLE, a.lockLayout.getVisibility());
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recyclerView_lock)).getAdapter().getItemCount());
        // Locking all layers must mark layer 0 as not editable and disable layer 1's view. A press
        // on a locked layer must then not make it active.
        click(a, R.id.lock_unlock);
        assertFalse(layer(0).editable);
        assertFalse(layer(1).view.isEnabled());
        press(layer(0).view);
        assertNotSame(layer(0).view, StickerEditor.activeView);
        // Tapping a row in the lock list unlocks that single layer, after which a press selects it
        // again.
        clickRow(a, R.id.recyclerView_lock, 0);
        assertTrue(layer(0).editable);
        press(layer(0).view);
        assertSame(layer(0).view, StickerEditor.activeView);
        click(a, R.id.lock);
        assertEquals(View.GONE, a.lockLayout.getVisibility());
    }

    @Test
    public void anEmptyLayerPanelClosesAgain() {
        New_Activity a = open("1");
        // With no layers, the lock panel closes straight away, so a single tap leaves it hidden.
        click(a, R.id.lock);
        assertEquals(View.GONE, a.lockLayout.getVisibility());
    }

    // ---- job 19: undo and redo ----

    @Test
    public void undoTakesTheNewestItemOffAndRedoPutsThemBackInReverse() {
        New_Activity a = open("1");
        Bitmap first = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        Bitmap second = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        a.stickerEditor.addImageItem(first);
        a.stickerEditor.addImageItem(second);
        // Undo removes the newest item first, so the first bitmap is the one left.
        click(a, R.id.btnUndo);
        assertEquals(1, StickerEditor.layers.size());
        assertSame(first, layer(0).image);
        click(a, R.id.btnUndo);
        // The third undo runs on an empty editor and must leave addedViews empty without failing.
        click(a, R.id.btnUndo);
        assertEquals(0, a.stickerEditor.addedViews.size());
        click(a, R.id.btnRedo);
        assertSame(first, layer(0).image);
        // Redo must reattach the layer's view to the canvas, not only restore the list entry.
        assertSame(New_Activity.photoEditorView, layer(0).view.getParent());
        click(a, R.id.btnRedo);
        assertSame(second, layer(1).image);
        // An undo followed by a new add clears the redo history. Redo then does nothing, and two
        // layers remain.
        a.stickerEditor.undo();
        a.stickerEditor.addImageItem(first);
        click(a, R.id.btnRedo);
        assertEquals(2, StickerEditor.layers.size());
    }

    // ---- job 20: signature ----

    @Test
    public void aSignatureDrawnOnTheSignatureScreenIsAddedOnResume() {
        New_Activity a = open("1");
        click(a, R.id.signature);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(ManualSignatureGenratorActivity.class.getName(), started.getComponent().getClassName());
        // Tapping signature records a pending flag of 1 before the signature screen returns.
        // onResume checks that flag.
        assertEquals(1, a.pendingSignature);
        ManualSignatureGenratorActivity s = Robolectric.buildActivity(ManualSignatureGenratorActivity.class, started).setup().get();
        View pad = s.findViewById(R.id.signature_pad);
        long now = SystemClock.uptimeMillis();
        // A down, move and up stroke across the pad, timed 20 ms apart, draws a line that saving
        // then writes to savedSignatureFile.
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 300, 220, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 500, 240, 0));
        s.findViewById(R.id.save).performClick();
        assertTrue(ManualSignatureGenratorActivity.savedSignatureFile.exists());
        // The signature is added on resume. The pending flag drops to 0, so a second pause and
        // resume adds nothing more.
        controller.pause().resume();
        assertEquals(1, StickerEditor.layers.size());
        assertEquals(pad.getWidth(), layer(0).image.getWidth());
        // (300, 300) is assumed to lie off the drawn stroke, so it should hold the white pad
        // background.
        assertEquals(Color.WHITE, layer(0).image.getPixel(300, 300));
        assertEquals(0, a.pendingSignature);
        controller.pause().resume();
        assertEquals(1, StickerEditor.layers.size());
    }

    // ---- job 21: save ----

    @Test
    public void saveNeedsAnItemThenWritesAJpegAndOpensTheShareScreen() throws Exception {
        New_Activity a = open("1");
        click(a, R.id.btnFinish);
        // With no layers, saving only shows the toast and starts nothing.
        assertEquals("Please Add Some View", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());

        Bitmap red = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        a.stickerEditor.addImageItem(red);
        settle();
        click(a, R.id.btnFinish);
        // Saving requires WRITE_EXTERNAL_STORAGE. Without it, clicking finish starts nothing, and
        // after granting it the same click saves and opens the share screen.
        assertNull("without storage permission nothing is saved or shared", shadowOf(a).getNextStartedActivity());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a, R.id.btnFinish);
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File file = new File(share.getStringExtra("image_path"));
        // The file must land in DCIM/TextPhoto1 under external storage, with a name of
        // "Certificate_" followed by digits.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/TextPhoto1"), file.getParentFile());
        assertTrue(file.getName(), file.getName().matches("Certificate_\\d+\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        View canvas = New_Activity.photoEditorView;
        assertEquals(canvas.getWidth(), saved.getWidth());
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // The red item must show at the centre within JPEG tolerance, and the left edge must be
        // white. This shows the saved image is the whole canvas, as wide as the editor view.
        assertTrue(Integer.toHexString(centre), Color.red(centre) > 200 && Color.green(centre) < 60);
        assertEquals("white beside the portrait certificate, as on screen", Color.WHITE, saved.getPixel(1, saved.getHeight() / 2));
        // Saving does not clear the layers.
        assertEquals(1, StickerEditor.layers.size());

        // The share screen is built from the editor's own intent and must display the saved file
        // at its full width.
        ShareActivity s = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) s.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        assertEquals(saved.getWidth(), shown.getWidth());
        screenshot(s, "template_share");
    }

    // ---- job 22: back ----

    @Test
    public void backAsksInTheExitDialogNoStaysYesLeaves() {
        New_Activity a = open("1");
        // Back does not leave at once; it shows the exit dialog. "No" dismisses the dialog and
        // keeps the editor, while "Yes" finishes it.
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(a.isFinishing());
    }
}
