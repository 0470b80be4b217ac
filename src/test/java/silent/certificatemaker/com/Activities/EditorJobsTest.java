/*
 * Runs the certificate editor, the crop, signature and add-text screens through real clicks,
 * touches and seek bar changes under Robolectric with native graphics. Screens hand bitmaps to
 * each other through statics in SharedState, TextData, ImageEditingActivity and
 * ManualSignatureGenratorActivity, so those statics are reset around every test. A child screen's
 * result goes back to the editor by replaying the recorded for-result intent with receiveResult,
 * the same order the app follows. Each action is followed by idling the main looper, so posted
 * layout, dialog and delayed effect work has run before an assertion reads pixels, files, toasts
 * or broadcasts.
 */
package silent.certificatemaker.com.Activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.*;

import com.flask.colorpicker.ColorPickerView;
import com.zomato.photofilters.imageprocessors.Filter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.time.Duration;
import java.util.*;

import filters.EffectFilters;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.SplashExit.activities.ShareActivity;
import silent.certificatemaker.com.StartScreen;
import silent.certificatemaker.com.TextDemo.AddTextActivity;
import silent.certificatemaker.com.TextDemo.TextData;
import silent.certificatemaker.com.Utilities.HorizontalListView;
import silent.certificatemaker.com.Utilities.SharedState;
import silent.certificatemaker.com.Utilities.SignaturePad;
import stickers.StickerView;

/** Jobs 8 (editor), 10 (signature) and 11 (add text), each run through the app's own code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class EditorJobsTest {
    /**
     * Short alias for the result code the screens return on success.
     */
    private static final int OK = Activity.RESULT_OK;

    @Before
    @After
    public void resetStatics() {
        SharedState.frameIndex = SharedState.framePosition = 0;
        // The editor opens on this frame unless a test picks another before creating it.
        SharedState.frameResId = R.drawable.potrait_frame1;
        // These bitmaps pass between screens; a value left behind would be placed as a sticker or
        // photo in the next test.
        SharedState.sourceBitmap = TextData.textBitmap = ManualSignatureGenratorActivity.signatureBitmap = null;
        // 255 is fully opaque, so the signature test's stroke colour comes through unfaded.
        TextData.opacity = 255;
        ImageEditingActivity.activeSticker = null;
        ImageEditingActivity.finalBitmap = null;
        ImageEditingActivity.savedImagePath = null;
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start and resume; the short idle lets posted layout work finish so
        // views have sizes.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(100);
        return activity;
    }

    private static ImageEditingActivity editor() { return start(ImageEditingActivity.class, null); }

    /** Runs posted work (layout, dialog clicks, the effect's 2 s delay). */
    private static void idle(long millis) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis)); }

    private static void click(Activity a, int id) {
        // Idling after the click lets handlers the click posted run before the caller asserts.
        a.findViewById(id).performClick();
        idle(100);
    }

    private static void clickItem(Activity a, int listId, int position) {
        HorizontalListView list = a.findViewById(listId);
        // The child at the position must already be laid out; the position also serves as the item
        // id.
        list.performItemClick(list.getChildAt(position), position, position);
        idle(100);
    }

    private static IntentForResult started(Activity a, Class<?> type, int requestCode) {
        // Pops the next for-result start and checks both its target screen and request code.
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(type.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    private static void result(Activity a, IntentForResult request, int code, Intent data) {
        // Delivers the result to onActivityResult with the recorded intent, so the request code
        // matches the one the screen sent.
        shadowOf(a).receiveResult(request.intent, code, data);
        idle(100);
    }

    /**
     * The photo is always read as the first child of fl_main.
     */
    private static ImageView photoView(Activity a) { return (ImageView) ((FrameLayout) a.findViewById(R.id.fl_main)).getChildAt(0); }
    private static FrameLayout stickers(Activity a) { return a.findViewById(R.id.fl_sticker); }
    /**
     * Reads the sticker view's private bitmap field, the bitmap it actually draws.
     */
    private static Bitmap stickerBitmap(Activity a, int i) { return ReflectionHelpers.getField(stickers(a).getChildAt(i), "bitmap"); }
    private static Bitmap shown(ImageView view) { return ((BitmapDrawable) view.getDrawable()).getBitmap(); }

    private static boolean showsResource(Activity a, int res) {
        // Compares pixel by pixel with a freshly decoded copy of the resource.
        return shown(a.findViewById(R.id.frame_img)).sameAs(BitmapFactory.decodeResource(a.getResources(), res));
    }

    private static SeekBar bar(Activity a, int id) { return a.findViewById(id); }

    private static Bitmap render(View view) {
        // The view must be laid out, because a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A mutable photo with a different colour in every pixel. */
    private static Bitmap photo(int w, int h) {
        int[] px = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            // Red rises across columns, green down rows and blue falls across columns; for w 60, h
            // 40 and i 30 that gives red 127, green 0, blue 125.
            px[i] = Color.rgb(255 * (i % w) / w, 255 * (i / w) / h, 200 - 150 * (i % w) / w);
        }
        // A bitmap built from a pixel array is immutable; copying with true is what yields the
        // mutable one.
        return Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
    }

    private static int[] pixels(Bitmap b) {
        int[] out = new int[b.getWidth() * b.getHeight()];
        // Row-major copy with a stride of one bitmap width, so index y * width + x is pixel (x,
        // y).
        b.getPixels(out, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return out;
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event was obtained from the pool, so it is recycled once dispatched.
        event.recycle();
    }

    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /** A horizontal stroke from x = 100 to 500 at height y. */
    private static void stroke(View pad, float y) {
        touch(pad, MotionEvent.ACTION_DOWN, 100, y);
        // Moves at x 200, 300, 400 and 500 after the down at 100, so column 300 lies well inside
        // the stroke.
        for (int x = 200; x <= 500; x += 100) {
            touch(pad, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(pad, MotionEvent.ACTION_UP, 500, y);
        idle(100);
    }

    /** Pixels of column x = 300 the stroke near height y covers. */
    private static long thickness(Bitmap b, int y) {
        // Counts rows from y - 60 to y + 59 whose alpha at column 300 exceeds 128; antialiased
        // edges can shift this by one, hence the callers' tolerance of 1.
        return java.util.stream.IntStream.range(y - 60, y + 60).filter(r -> Color.alpha(b.getPixel(300, r)) > 128).count();
    }

    private static void screenshot(Activity a, String name) throws Exception {
        StartScreen.writePng(a.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
    }

    /** The one JPEG saved under external storage/folder, named yyyyMMdd_HHmmss.jpg, decoded. */
    private static Bitmap onlyJpeg(String folder, String expectedPath) throws IOException {
        // listFiles returns null when the folder is missing, so the folder must exist for the
        // length check.
        File[] saved = new File(Environment.getExternalStorageDirectory(), folder).listFiles();
        assertEquals(1, saved.length);
        // Eight digits, an underscore, six digits and .jpg; the file name is the failure message.
        assertTrue(saved[0].getName(), saved[0].getName().matches("\\d{8}_\\d{6}\\.jpg"));
        if (expectedPath != null) {
            assertEquals(saved[0].getAbsolutePath(), expectedPath);
        }
        try (FileInputStream in = new FileInputStream(saved[0])) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The file the last media-scanner broadcast asks to index. */
    private static Uri scanned() {
        // Broadcasts the app sent, in order; the last one must be the media scan.
        List<Intent> sent = shadowOf((android.app.Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        return scan.getData();
    }

    // ---- job 8: editor ----

    @Test
    public void editorOpensOnThePickedFrameWithTheFrameListAndAListClickChangesIt() {
        SharedState.frameResId = R.drawable.potrait_frame2;
        ImageEditingActivity a = editor();
        assertTrue(showsResource(a, R.drawable.potrait_frame2));
        HorizontalListView frames = a.findViewById(R.id.hlv_frame);
        assertEquals(View.VISIBLE, frames.getVisibility());
        // 17 frame items; position 16 is the last, matching potrait_frame17.
        assertEquals(17, frames.getChildCount());
        clickItem(a, R.id.hlv_frame, 16);
        assertTrue(showsResource(a, R.drawable.potrait_frame17));
        // A second click on the frame button hides the list it opened.
        click(a, R.id.frame);
        assertEquals(View.GONE, frames.getVisibility());
    }

    @Test
    public void adjustBarsFilterThePhotoAndOpacityFadesTheFrame() {
        SharedState.sourceBitmap = photo(60, 40);
        ImageEditingActivity a = editor();
        click(a, R.id.adjust);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_adjust).getVisibility());
        bar(a, R.id.seek_saturation).setProgress(256);
        bar(a, R.id.seek_contrast).setProgress(75);
        // At these settings the expected matrix reads 256 as saturation 1, 75 as contrast 0.75 and
        // 150 as a brightness offset of 50, i.e. 150 - 100.
        bar(a, R.id.seek_brightness).setProgress(150);
        // contrast 0.75 on each channel, +50 brightness, saturation 1 (no mixing)
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) photoView(a).getColorFilter()).getColorMatrix(m);
        // A 4x5 matrix in rows R, G, B, A, with the additive offset in each row's fifth column.
        float[] expected = {0.75f, 0, 0, 0, 50, 0, 0.75f, 0, 0, 50, 0, 0, 0.75f, 0, 50, 0, 0, 0, 1, 0};
        assertArrayEquals(expected, m.getArray(), 1e-4f);
        bar(a, R.id.seek_opacity).setProgress(100);
        // The opacity bar's progress becomes the frame image's alpha directly: 100 gives alpha
        // 100.
        assertEquals(100, ((ImageView) a.findViewById(R.id.frame_img)).getImageAlpha());
    }

    @Test
    public void adjustBarsStartNeutral() {
        ImageEditingActivity a = editor();
        // These starting values are also the ones Yes on reset restores.
        assertEquals(100, bar(a, R.id.seek_brightness).getProgress());
        assertEquals(75, bar(a, R.id.seek_contrast).getProgress());
        assertEquals(256, bar(a, R.id.seek_saturation).getProgress());
    }

    @Test
    public void stickerTapAddsAStickerAndItsDeleteControlLeavesNothingToSave() {
        ImageEditingActivity a = editor();
        click(a, R.id.sticker);
        HorizontalListView list = a.findViewById(R.id.hlv_sticker);
        assertEquals(View.VISIBLE, list.getVisibility());
        // 33 sticker items; item 0 is the certi_1 drawable.
        assertEquals(33, list.getChildCount());
        clickItem(a, R.id.hlv_sticker, 0);
        assertEquals(1, stickers(a).getChildCount());
        StickerView sticker = (StickerView) stickers(a).getChildAt(0);
        // A new sticker becomes the active one, which is why it is in edit mode and shows its
        // delete control.
        assertSame(sticker, ImageEditingActivity.activeSticker);
        assertTrue(stickerBitmap(a, 0).sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.certi_1)));
        // in edit mode the top-left corner of the centred 48x48 sticker is its delete control
        tap(sticker, (sticker.getWidth() - 48) / 2f, (sticker.getHeight() - 48) / 2f);
        assertEquals(0, stickers(a).getChildCount());
        // With no stickers left, save only shows the toast and starts nothing.
        click(a, R.id.save);
        assertEquals("Please Add Some Content", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void galleryPickGoesThroughTheCropScreenAndPlacesThePhoto() {
        ImageEditingActivity a = editor();
        click(a, R.id.gallery);
        // The gallery button requests an image pick from external media with request code 1.
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        assertEquals(1, pick.requestCode);
        // A cancelled pick starts no crop screen.
        result(a, pick, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Robolectric's MediaStore decodes any picked uri to a blank 100x100 bitmap
        result(a, pick, OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(100, SharedState.sourceBitmap.getWidth());
        IntentForResult crop = started(a, CropImageActivity.class, 222);
        // The crop screen gets the current frame's resource id in the frameId extra.
        assertEquals(R.drawable.potrait_frame1, crop.intent.getIntExtra("frameId", 0));
        CropImageActivity cropper = start(CropImageActivity.class, crop.intent);
        click(cropper, R.id.lll_16_9);
        click(cropper, R.id.buttonDone);
        // Done returns OK and leaves the cropped bitmap in SharedState.sourceBitmap, which is
        // landscape after the 16:9 choice.
        assertEquals(OK, shadowOf(cropper).getResultCode());
        Bitmap cropped = SharedState.sourceBitmap;
        assertTrue(cropped.getHeight() < cropped.getWidth());
        result(a, crop, OK, null);
        assertEquals(1, stickers(a).getChildCount());
        // The cropped photo is placed as a sticker at twice the cropped size.
        assertEquals(2 * cropped.getWidth(), stickerBitmap(a, 0).getWidth());
        assertEquals(2 * cropped.getHeight(), stickerBitmap(a, 0).getHeight());
    }

    @Test
    public void anEffectChangesThePhotoAfterTwoSecondsAndEffectZeroRestoresIt() {
        Bitmap source = SharedState.sourceBitmap = photo(60, 40);
        int[] original = pixels(source);
        ImageEditingActivity a = editor();
        click(a, R.id.effect);
        HorizontalListView list = a.findViewById(R.id.hlv_effect);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(17, list.getChildCount());
        clickItem(a, R.id.hlv_effect, 5); // grey
        View progress = a.findViewById(R.id.llProgress);
        // While the effect's delay runs, the progress panel shows and the photo view still holds
        // the source bitmap itself.
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertSame(source, shown(photoView(a)));
        idle(2000);
        assertEquals(View.GONE, progress.getVisibility());
        // Pixel (50, 10) of the 60x40 photo has unequal channels before, so equal channels show
        // the grey effect was applied.
        int c = shown(photoView(a)).getPixel(50, 10);
        assertTrue(Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c));
        // The effect works on another bitmap, so the source keeps its pixels for effect 0 and
        // reset.
        assertArrayEquals("the source is left as it was", original, pixels(source));
        clickItem(a, R.id.hlv_effect, 0);
        idle(2000);
        // Effect 0 puts back the very same source bitmap, not a copy.
        assertSame(source, shown(photoView(a)));
    }

    @Test
    public void theSixteenEffectFiltersGiveSixteenDifferentResults() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        int[] original = pixels(photo(32, 32));
        Set<String> results = new HashSet<>();
        for (int i = 1; i <= 16; i++) {
            // Looks up the static getEffectFilter1 to getEffectFilter16 by name, each given a
            // fresh photo, since a filter may change the bitmap it is handed.
            Filter filter = (Filter) EffectFilters.class.getMethod("getEffectFilter" + i, Context.class).invoke(null, context);
            int[] out = pixels(filter.processFilter(photo(32, 32)));
            assertFalse("effect " + i + " changes the photo", Arrays.equals(original, out));
            results.add(Arrays.toString(out));
        }
        // 16 distinct pixel strings mean no two effects give the same result.
        assertEquals(16, results.size());
    }

    @Test
    public void resetNoKeepsTheEditsAndYesRevertsThem() {
        SharedState.sourceBitmap = photo(60, 40);
        ImageEditingActivity a = editor();
        clickItem(a, R.id.hlv_frame, 5);
        click(a, R.id.sticker);
        clickItem(a, R.id.hlv_sticker, 3);
        bar(a, R.id.seek_brightness).setProgress(10);
        bar(a, R.id.seek_contrast).setProgress(140);
        bar(a, R.id.seek_saturation).setProgress(500);
        click(a, R.id.reset);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to revert all changes?", shadowOf(dialog).getMessage().toString());
        // No closes the dialog and leaves the sticker and the bar values as they were.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(100);
        assertFalse(dialog.isShowing());
        assertEquals(1, stickers(a).getChildCount());
        assertEquals(10, bar(a, R.id.seek_brightness).getProgress());
        click(a, R.id.reset);
        // Yes clears the stickers, restores the bars, the first frame and the unfiltered source
        // photo.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(0, stickers(a).getChildCount());
        assertEquals(100, bar(a, R.id.seek_brightness).getProgress());
        assertEquals(75, bar(a, R.id.seek_contrast).getProgress());
        assertEquals(256, bar(a, R.id.seek_saturation).getProgress());
        assertTrue(showsResource(a, R.drawable.potrait_frame1));
        assertSame(SharedState.sourceBitmap, shown(photoView(a)));
    }

    @Test
    public void saveWritesTheJpegOpensShareAndShareOkClosesTheEditor() throws Exception {
        ImageEditingActivity a = editor();
        click(a, R.id.sticker);
        clickItem(a, R.id.hlv_sticker, 0);
        // a file where the folder goes makes the write fail: an error, and no ad or share screen
        File folder = new File(Environment.getExternalStorageDirectory(), a.getString(R.string.app_name));
        assertTrue(folder.createNewFile());
        click(a, R.id.save);
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        // On failure the share screen is not started.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(folder.delete());
        click(a, R.id.save);
        // Exactly one JPEG, at the path the editor recorded, proves the failed attempt left no
        // file.
        Bitmap jpeg = onlyJpeg(a.getString(R.string.app_name), ImageEditingActivity.savedImagePath);
        assertEquals(Uri.fromFile(new File(ImageEditingActivity.savedImagePath)), scanned());
        // fl_main as laid out at the tap (the panels close afterwards and it grows)
        assertEquals(a.findViewById(R.id.fl_main).getWidth(), jpeg.getWidth());
        assertEquals(ImageEditingActivity.finalBitmap.getHeight(), jpeg.getHeight());
        // A successful save opens the share screen with request code 105.
        IntentForResult share = started(a, ShareActivity.class, 105);
        // Cancel from share keeps the editor open; OK closes it and passes OK back to its caller.
        result(a, share, Activity.RESULT_CANCELED, null);
        assertFalse(a.isFinishing());
        result(a, share, OK, null);
        assertTrue(a.isFinishing());
        assertEquals(OK, shadowOf(a).getResultCode());
    }

    @Test
    public void editorShowsTheFrameOverTheEffectPhotoWithAStickerAndText() throws Exception {
        SharedState.sourceBitmap = photo(300, 200);
        ImageEditingActivity a = editor();
        click(a, R.id.effect);
        // Position 3 is sepia; the 2000 ms idle lets its delayed result land before stickers are
        // added.
        clickItem(a, R.id.hlv_effect, 3); // sepia
        idle(2000);
        click(a, R.id.sticker);
        clickItem(a, R.id.hlv_sticker, 1);
        click(a, R.id.text);
        IntentForResult request = started(a, AddTextActivity.class, 111);
        AddTextActivity text = start(AddTextActivity.class, request.intent);
        ((EditText) text.findViewById(R.id.et_text)).setText("Certificate");
        click(text, R.id.iv_done);
        int w = TextData.textBitmap.getWidth(), h = TextData.textBitmap.getHeight();
        // The text screen's own result code is passed back, as the app would deliver it.
        result(a, request, shadowOf(text).getResultCode(), null);
        assertEquals(2, stickers(a).getChildCount());
        assertEquals(2 * w, stickerBitmap(a, 1).getWidth()); // the text is placed at twice its size
        assertEquals(2 * h, stickerBitmap(a, 1).getHeight());
        screenshot(a, "editor");
        Bitmap main = render(a.findViewById(R.id.fl_main));
        Bitmap photo = render(photoView(a));
        // The frame resource's pixel at (0, 40) serves as the colour of its left border.
        int border = BitmapFactory.decodeResource(a.getResources(), R.drawable.potrait_frame1).getPixel(0, 40);
        int x = main.getWidth() / 2, y = main.getHeight() / 2;
        // the frame's border is drawn over the photo, and below the stickers the photo shows through
        assertNotEquals(border, photo.getPixel(1, y));
        // At x = 1 the photo alone differs from the border while the composite equals it, so the
        // frame is drawn over the photo.
        assertEquals(border, main.getPixel(1, y));
        assertNotEquals(Color.WHITE, photo.getPixel(x, y + 150));
        // 150 px below the centre the composite equals the photo's pixel, which is not white, so
        // nothing above the photo covers that point.
        assertEquals(photo.getPixel(x, y + 150), main.getPixel(x, y + 150));
    }

    @Test
    public void aDrawnSignatureBecomesAStickerThatLeavesTheCertificateVisible() {
        SharedState.sourceBitmap = photo(300, 200);
        ImageEditingActivity a = editor();
        View main = a.findViewById(R.id.fl_main);
        // A point 150 px below the centre, whose colour is recorded before the signature is added.
        int x = main.getWidth() / 2, y = main.getHeight() / 2 + 150;
        int before = render(main).getPixel(x, y);
        click(a, R.id.sign);
        IntentForResult request = started(a, ManualSignatureGenratorActivity.class, 201);
        ManualSignatureGenratorActivity s = start(ManualSignatureGenratorActivity.class, request.intent);
        stroke(s.findViewById(R.id.signature_pad), 200);
        click(s, R.id.save);
        result(a, request, shadowOf(s).getResultCode(), null);
        assertEquals(1, stickers(a).getChildCount());
        assertSame(ImageEditingActivity.activeSticker, stickers(a).getChildAt(0));
        // the stroke keeps its colour (TextData.opacity 255 does not fade it); the rest is clear
        assertEquals(a.getResources().getColor(R.color.colorPrimary), stickerBitmap(a, 0).getPixel(300, 200));
        // The recorded point looks the same afterwards, so the signature sticker's background lets
        // the certificate through.
        assertEquals(before, render(main).getPixel(x, y));
    }

    // ---- job 10: signature ----

    @Test
    public void signatureStartsOnBrushNeedsAStrokeAndSavesAJpeg() throws Exception {
        ManualSignatureGenratorActivity s = start(ManualSignatureGenratorActivity.class, null);
        // The brush tab starts selected.
        assertTrue(s.findViewById(R.id.tab_paint_brush).isSelected());
        click(s, R.id.save);
        // Saving an empty pad only warns and keeps the screen open.
        assertEquals("Please Draw Signature", ShadowToast.getTextOfLatestToast());
        assertFalse(s.isFinishing());
        SignaturePad pad = s.findViewById(R.id.signature_pad);
        stroke(pad, 200);
        assertFalse(pad.isEmpty());
        screenshot(s, "signature");
        click(s, R.id.save);
        // The signature folder comes from app_name1; no path is compared here.
        Bitmap jpeg = onlyJpeg(s.getString(R.string.app_name1), null);
        assertEquals(pad.getWidth(), jpeg.getWidth());
        // (300, 260) lies 60 px below the stroke, outside it.
        assertEquals("the JPEG's empty area is a white page", Color.WHITE, jpeg.getPixel(300, 260));
        assertEquals(Uri.fromFile(ManualSignatureGenratorActivity.savedSignatureFile), scanned());
        assertTrue(s.isFinishing());
        assertEquals(OK, shadowOf(s).getResultCode());
        Bitmap sign = ManualSignatureGenratorActivity.signatureBitmap;
        assertEquals(pad.getWidth(), sign.getWidth());
        assertEquals(s.getResources().getColor(R.color.colorPrimary), sign.getPixel(300, 200));
        // The returned signature bitmap keeps a clear background, unlike the JPEG's white page.
        assertEquals(Color.TRANSPARENT, sign.getPixel(300, 260));
    }

    @Test
    public void undoRedoEraserTabAndClearAll() {
        ManualSignatureGenratorActivity s = start(ManualSignatureGenratorActivity.class, null);
        SignaturePad pad = s.findViewById(R.id.signature_pad);
        stroke(pad, 200);
        // Undo removes the only stroke and redo puts it back.
        click(s, R.id.tab_undo);
        assertTrue(pad.isEmpty());
        click(s, R.id.tab_redo);
        assertFalse(pad.isEmpty());
        click(s, R.id.tab_redo); // a reselect repeats redo, with nothing left to redo
        assertFalse(pad.isEmpty());
        click(s, R.id.tab_eraser);
        // The eraser tab clears the whole pad.
        assertTrue(pad.isEmpty());
        click(s, R.id.tab_undo);
        click(s, R.id.tab_redo);
        assertTrue("the eraser tab's clear cannot be redone", pad.isEmpty());
        stroke(pad, 200);
        // Clear all empties a pad that has a fresh stroke.
        click(s, R.id.imageClearAll);
        assertTrue(pad.isEmpty());
    }

    @Test
    public void pickedColourSizeBarAndEraserBarStyleTheNextStrokes() {
        ManualSignatureGenratorActivity s = start(ManualSignatureGenratorActivity.class, null);
        SignaturePad pad = s.findViewById(R.id.signature_pad);
        // The default style is colorPrimary at 7 px, checked against the stroke at height 100
        // below.
        stroke(pad, 100); // colorPrimary, 7 px
        click(s, R.id.imgBrashColor);
        View pickerLayout = s.findViewById(R.id.color_picker_layout2);
        assertEquals(View.VISIBLE, pickerLayout.getVisibility());
        ColorPickerView picker = s.findViewById(R.id.picker2);
        float x = picker.getWidth() * 0.3f, y = picker.getHeight() * 0.5f;
        tap(picker, x, y);
        // colorAt gives the colour the picker takes for the tapped point, so the expected colour
        // needs no hard-coded value.
        int picked = ColorPickerView.colorAt(x, y, picker.getWidth(), picker.getHeight());
        click(s, R.id.btn_picker_ok);
        // OK applies the colour and hides the picker.
        assertEquals(View.GONE, pickerLayout.getVisibility());
        click(s, R.id.imgBrashSize);
        assertEquals(View.VISIBLE, bar(s, R.id.seekBarBrashSize).getVisibility());
        bar(s, R.id.seekBarBrashSize).setProgress(30);
        stroke(pad, 300);
        click(s, R.id.imgRemoveLine);
        assertEquals(View.VISIBLE, bar(s, R.id.seekBarEraser).getVisibility());
        // Opening the eraser bar hides the size bar, so only one bar shows at a time.
        assertEquals(View.GONE, bar(s, R.id.seekBarBrashSize).getVisibility());
        bar(s, R.id.seekBarEraser).setProgress(16);
        stroke(pad, 500);
        Bitmap drawn = render(pad);
        assertEquals(s.getResources().getColor(R.color.colorPrimary), drawn.getPixel(300, 100));
        // Each stroke keeps the style set when it was drawn: 7 px colorPrimary, 30 px picked
        // colour, 16 px white.
        assertEquals(7, thickness(drawn, 100), 1);
        assertNotEquals(drawn.getPixel(300, 100), picked);
        assertEquals(picked, drawn.getPixel(300, 300));
        assertEquals(30, thickness(drawn, 300), 1);
        assertEquals(Color.WHITE, drawn.getPixel(300, 500));
        assertEquals(16, thickness(drawn, 500), 1);
        click(s, R.id.tab_paint_brush); // after the eraser bar's white, Brush gives colorPrimary again
        stroke(pad, 700);
        assertEquals(s.getResources().getColor(R.color.colorPrimary), render(pad).getPixel(300, 700));
    }

    // ---- job 11: add text ----

    @Test
    public void addTextNeedsTextAndReturnsItsBitmapAndOpacity() throws Exception {
        AddTextActivity t = start(AddTextActivity.class, null);
        EditText input = t.findViewById(R.id.et_text);
        // Text of only spaces counts as empty: a toast, the screen stays, and no bitmap is made.
        input.setText("   ");
        click(t, R.id.iv_done);
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        assertFalse(t.isFinishing());
        assertNull(TextData.textBitmap);
        input.setText("Best Student");
        bar(t, R.id.seek_text_opacity).setProgress(120);
        idle(100);
        screenshot(t, "add_text");
        click(t, R.id.iv_done);
        assertTrue(t.isFinishing());
        assertEquals(OK, shadowOf(t).getResultCode());
        // The opacity bar's progress is returned as is in TextData.opacity.
        assertEquals(120, TextData.opacity);
        // More than 100 visible pixels show the text was drawn; width over three times height fits
        // a single line of text.
        assertTrue(Arrays.stream(pixels(TextData.textBitmap)).filter(p -> Color.alpha(p) > 0).count() > 100);
        assertTrue(TextData.textBitmap.getWidth() > 3 * TextData.textBitmap.getHeight());
    }
}
