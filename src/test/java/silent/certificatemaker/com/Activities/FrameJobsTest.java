/*
 * Robolectric tests that drive the frame and crop screens through their real activities and check
 * what they hand on. Frame choices, the crop source and result, and the saved image path travel
 * between screens through static fields on SharedState and ImageEditingActivity. A test seeds
 * those fields, starts an activity, taps views, and reads back the started intent, the result code
 * or the fields. clearSharedState runs after each test and puts the fields back. The crop tests
 * use a 400x300 bitmap split into four coloured quadrants, so the corner colours of a returned
 * bitmap show which part was kept and how it was turned.
 */
package silent.certificatemaker.com.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;
import jp.wasabeef.recyclerview.adapters.ScaleInAnimationAdapter;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.SplashExit.activities.ShareActivity;
import silent.certificatemaker.com.StartScreen;
import silent.certificatemaker.com.Utilities.SharedState;

/** Jobs 5, 6, 7, 9 and 12 of SCOPE.md: orientation, the two frame lists, crop and share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FrameJobsTest {
    /**
     * Opaque colours, so a pixel read back from an ARGB_8888 bitmap compares equal to these
     * constants.
     */
    private static final int RED = Color.RED, GREEN = Color.GREEN, BLUE = Color.BLUE, YELLOW = Color.YELLOW;
    /**
     * The nine tappable ratio options in on-screen order. The index into this array is the digit
     * that highlighted reports, so 0 is free, 2 is 1:1 and 8 is 16:9.
     */
    private static final int[] OPTIONS = {R.id.lll_free, R.id.lll_Original, R.id.lll_1_1, R.id.lll_3_4,
            R.id.lll_4_3, R.id.lll_4_6, R.id.lll_6_4, R.id.lll_9_16, R.id.lll_16_9};
    /**
     * The icon of each option, kept in the same order as OPTIONS so the same index picks one
     * option across all three arrays.
     */
    private static final int[] ICONS = {R.id.ll_free, R.id.ll_Original, R.id.ll_1_1, R.id.ll_3_4,
            R.id.ll_4_3, R.id.ll_4_6, R.id.ll_6_4, R.id.ll_9_16, R.id.ll_16_9};
    /**
     * The label of each option, in the same order as OPTIONS and ICONS.
     */
    private static final int[] LABELS = {R.id.tv_free, R.id.tv_Original, R.id.tv_1_1, R.id.tv_3_4,
            R.id.tv_4_3, R.id.tv_4_6, R.id.tv_6_4, R.id.tv_9_16, R.id.tv_16_9};

    /**
     * The frame and crop screens keep their data in static fields, and these outlive a single
     * test. Resetting them after each test stops a source bitmap, a frame or a saved path from one
     * test from reaching the next.
     */
    @After
    public void clearSharedState() {
        SharedState.sourceBitmap = null;
        SharedState.frameIndex = 0;
        SharedState.frameResId = 0;
        ImageEditingActivity.savedImagePath = null;
    }

    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume. settle() then lets work
        // posted during those steps run before the test looks at the views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    private static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Runs the main looper for a second so posted work and the item animations finish. */
    private static void settle() {
        // idleFor moves the looper's fake clock forward a full second and runs every task that
        // comes due. Waiting 1 second costs no real time, so the delay is long enough to let
        // delayed item animations finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        // The image is written to target/screens so each run leaves a picture of the screen under
        // test.
        StartScreen.writePng(activity.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
    }

    private static void click(Activity activity, int id) {
        // performClick returns false when the view has no click listener, so this assertion also
        // fails if a button was never wired up.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static String startedClass(Intent intent) {
        // Asserting first turns a missing start into a readable failure instead of a
        // NullPointerException on getComponent.
        assertNotNull("an activity was started", intent);
        return intent.getComponent().getClassName();
    }

    /** 400x300 with red, green / blue, yellow quadrants (top row / bottom row). */
    private static Bitmap quadrants() {
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        int[] colours = {RED, GREEN, BLUE, YELLOW};
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 400; x++) {
                // The first term picks the row and the second picks the column. For example, pixel
                // (250, 200) gives 2 + 1 = 3, which is YELLOW in the bottom-right quadrant.
                bitmap.setPixel(x, y, colours[(y < 150 ? 0 : 2) + (x < 200 ? 0 : 1)]);
            }
        }
        return bitmap;
    }

    private static CropImageActivity startCrop(Bitmap source) {
        SharedState.sourceBitmap = source;
        return start(CropImageActivity.class);
    }

    /** Starts the crop screen on the quadrant bitmap, taps the given buttons and returns the bitmap Done hands back. */
    private static Bitmap cropWith(int... buttons) {
        // Each call builds a fresh quadrant bitmap and a fresh activity, so several calls in one
        // test do not affect each other.
        CropImageActivity crop = startCrop(quadrants());
        for (int button : buttons) {
            click(crop, button);
        }
        click(crop, R.id.buttonDone);
        // Done must both set RESULT_OK and finish. The cropped bitmap is then read from the shared
        // field rather than from a result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        return SharedState.sourceBitmap;
    }

    private static void assertSize(Bitmap bitmap, int width, int height) {
        // Comparing "WxH" strings shows both sides in a failure message at once.
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    private static void assertCorners(Bitmap b, int topLeft, int topRight, int bottomLeft, int bottomRight) {
        int r = b.getWidth() - 1, bottom = b.getHeight() - 1;
        // The pixels are compared as hex strings, so a failure prints readable ARGB values instead
        // of negative ints.
        assertEquals(Integer.toHexString(topLeft), Integer.toHexString(b.getPixel(0, 0)));
        assertEquals(Integer.toHexString(topRight), Integer.toHexString(b.getPixel(r, 0)));
        assertEquals(Integer.toHexString(bottomLeft), Integer.toHexString(b.getPixel(0, bottom)));
        assertEquals(Integer.toHexString(bottomRight), Integer.toHexString(b.getPixel(r, bottom)));
    }

    /** Index of each ratio option whose icon and label both carry the selector colour; fails if only one does. */
    private static String highlighted(CropImageActivity crop) {
        // The selected-state colour from resources. The icon is expected to carry it as a SRC_ATOP
        // colour filter and the label as its text colour.
        int colour = crop.getResources().getColor(R.color.selecter_color);
        PorterDuffColorFilter selected = new PorterDuffColorFilter(colour, PorterDuff.Mode.SRC_ATOP);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < OPTIONS.length; i++) {
            // This relies on PorterDuffColorFilter equality comparing colour and mode, so a filter
            // equal to the one built here counts as highlighted.
            boolean icon = selected.equals(((ImageView) crop.findViewById(ICONS[i])).getColorFilter());
            boolean label = ((TextView) crop.findViewById(LABELS[i])).getCurrentTextColor() == colour;
            // If the icon and label ever disagree, the test fails here rather than reporting a
            // half-highlighted option.
            assertEquals("icon and label of option " + i + " agree", icon, label);
            if (icon) {
                out.append(i);
            }
        }
        return out.toString();
    }

    /**
     * Writes a solid-colour JPEG of the given size under "Certificate Maker" in external storage,
     * which the share screen is pointed at.
     */
    private static File writeJpeg(String name, int width, int height) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Certificate Maker/" + name);
        // FileOutputStream does not create missing parent directories, so the folder is made
        // first.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    // ---- job 5: orientation ----

    @Test
    public void orientationOpensTheMatchingFrameList() {
        Oriantation_Activity activity = start(Oriantation_Activity.class);
        ShadowActivity shadow = shadowOf(activity);
        // The landscape button must start LL_FrameListActivity and the portrait button
        // FrameListActivity. Each start is consumed in order from the shadow's queue.
        click(activity, R.id.btn_land);
        assertEquals(LL_FrameListActivity.class.getName(), startedClass(shadow.getNextStartedActivity()));
        click(activity, R.id.btn_potrait);
        assertEquals(FrameListActivity.class.getName(), startedClass(shadow.getNextStartedActivity()));
        assertFalse("the orientation screen stays", activity.isFinishing());
    }

    // ---- job 6: portrait frames ----

    @Test
    public void portraitListShowsTwentyOneAnimatedFramesInTwoColumns() throws Exception {
        // The test checks the layout manager, the two nested animation adapters, the item count,
        // and the placement of the first three items to confirm a two-column grid.
        FrameListActivity list = start(FrameListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.rv_frames);
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
        assertTrue(recycler.getAdapter() instanceof ScaleInAnimationAdapter);
        assertTrue(((ScaleInAnimationAdapter) recycler.getAdapter()).getWrappedAdapter() instanceof AlphaInAnimationAdapter);
        assertEquals(21, recycler.getAdapter().getItemCount());
        // first row: items 0 and 1 side by side, item 2 below item 0
        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        View second = recycler.findViewHolderForAdapterPosition(1).itemView;
        View third = recycler.findViewHolderForAdapterPosition(2).itemView;
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
        assertEquals(first.getLeft(), third.getLeft());
        assertTrue(third.getTop() > first.getTop());
        assertNotNull(((ImageView) first.findViewById(R.id.iv_thumb)).getDrawable());
        // An alpha of 1 shows that the fade-in ran to its end during settle().
        assertEquals("animation done", 1f, first.getAlpha(), 0.01f);
        screenshot(list, "portrait_list");
    }

    @Test
    public void portraitPickStoresTheFrameAndOnlyAnOkEditClosesTheList() {
        FrameListActivity list = start(FrameListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.rv_frames);
        // Tapping adapter position 4 should store index 4 and potrait_frame5, so the zero-based
        // position maps to the one-based drawable name.
        assertTrue(recycler.findViewHolderForAdapterPosition(4).itemView.performClick());
        assertEquals(4, SharedState.frameIndex);
        assertEquals(R.drawable.potrait_frame5, SharedState.frameResId);
        // peek leaves the started intent in the queue. Its intent is then passed back to
        // receiveResult as the request being answered.
        ShadowActivity.IntentForResult started = shadowOf(list).peekNextStartedActivityForResult();
        assertEquals(ImageEditingActivity.class.getName(), startedClass(started.intent));
        // The test fixes request code 101, so the list's result handling can match it.
        assertEquals(101, started.requestCode);

        // Only RESULT_OK finishes the list. A cancelled result must leave it open for another
        // pick.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse("a cancelled edit returns to the list", list.isFinishing());
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue("a finished edit closes the list", list.isFinishing());
    }

    // ---- job 7: landscape frames ----

    @Test
    public void landscapePickOpensTheLandscapeEditorOnThatFrame() throws Exception {
        LL_FrameListActivity list = start(LL_FrameListActivity.class);
        GridView grid = list.findViewById(R.id.grid_frames);
        assertEquals(14, grid.getAdapter().getCount());
        assertEquals(2, grid.getNumColumns());
        assertTrue(grid.getChildCount() > 0);
        screenshot(list, "landscape_grid");

        // A portrait frame is planted beforehand, so the later check that the editor holds
        // land_frame14 proves the value was overwritten rather than left over.
        SharedState.frameResId = R.drawable.potrait_frame1;
        // 14 items means 13 is the last position, which checks that the highest index still maps
        // to land_frame14.
        int last = 13;
        // performItemClick takes the row view, its position and its id. Here both position and id
        // are 13.
        assertTrue(grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last));
        assertEquals(last, SharedState.frameIndex);
        ShadowActivity.IntentForResult started = shadowOf(list).peekNextStartedActivityForResult();
        assertEquals(ll_ImageEditingActivity.class.getName(), startedClass(started.intent));
        assertEquals(101, started.requestCode);
        assertEquals(R.drawable.land_frame14, started.intent.getIntExtra("frameId", 0));

        // The editor is started with the exact intent the list sent, so it reads the same
        // "frameId" extra.
        ll_ImageEditingActivity editor = start(ll_ImageEditingActivity.class, started.intent);
        assertEquals(R.drawable.land_frame14, SharedState.frameResId);
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.frame_img)).getDrawable()).getBitmap();
        // sameAs compares size, config and every pixel against the decoded resource, so any other
        // frame fails.
        assertTrue("the editor shows land_frame14",
                shown.sameAs(BitmapFactory.decodeResource(editor.getResources(), R.drawable.land_frame14)));

        // This uses the same OK-only closing rule as the portrait list.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        assertFalse(list.isFinishing());
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertTrue(list.isFinishing());
    }

    // ---- job 9: crop ----

    @Test
    public void cropHighlightsExactlyTheTappedRatio() throws Exception {
        // Free, index 0, must be highlighted before any tap.
        CropImageActivity crop = startCrop(quadrants());
        assertEquals("free is highlighted at start", "0", highlighted(crop));
        // Tapping from last to first means each step moves the highlight to a new option, ending
        // back on free. Each check expects a single digit, which proves the previous highlight was
        // cleared.
        for (int i = OPTIONS.length - 1; i >= 0; i--) {
            click(crop, OPTIONS[i]);
            assertEquals(String.valueOf(i), highlighted(crop));
        }
        // Going from free to 1:1 afterwards checks one more move, from the start option to another
        // one.
        click(crop, R.id.lll_1_1);
        assertEquals("2", highlighted(crop));
        screenshot(crop, "crop_1_1");
    }

    @Test
    public void cropDoneReturnsTheCentredCropOfTheChosenRatio() {
        // For a 400x300 source, the 1:1 crop keeps the full height and the centred 300 columns,
        // which are source x 50 to 349. Crop x 149 is source x 199, which is red, and crop x 150
        // is source x 200, which is green. So the cut is centred exactly on the colour boundary.
        Bitmap square = cropWith(R.id.lll_1_1);
        assertSize(square, 300, 300);
        assertCorners(square, RED, GREEN, BLUE, YELLOW);
        assertEquals(RED, square.getPixel(149, 149));
        assertEquals(GREEN, square.getPixel(150, 149));

        // For 16:9 the width stays 400 and the height becomes 400 * 9 / 16 = 225. The
        // cross-multiplied check 16 * 225 == 9 * 400 holds before the exact size is tested.
        Bitmap wide = cropWith(R.id.lll_16_9);
        assertEquals(16 * wide.getHeight(), 9 * wide.getWidth());
        assertSize(wide, 400, 225);

        // For 4:6 the height stays 300 and the width becomes 300 * 4 / 6 = 200, taken from source
        // x 100 to 299. That strip still spans both colour columns, so all four corners keep their
        // quadrant colours.
        Bitmap custom = cropWith(R.id.lll_4_6);
        assertEquals("4:6 is 2:3", 2 * custom.getHeight(), 3 * custom.getWidth());
        assertSize(custom, 200, 300);
        assertCorners(custom, RED, GREEN, BLUE, YELLOW);

        // With no ratio tapped, the free option returns the source size unchanged.
        Bitmap free = cropWith();
        assertSize(free, 400, 300);
    }

    @Test
    public void cropRotatesThePixelsBothWays() {
        // Turning a 400x300 bitmap clockwise gives 300x400. The new top-left is the old
        // bottom-left (blue), the top-right is the old top-left (red), the bottom-left is the old
        // bottom-right (yellow) and the bottom-right is the old top-right (green). The Original
        // ratio is chosen after rotating, so the whole turned image comes back.
        Bitmap right = cropWith(R.id.buttonRotateRight, R.id.lll_Original);
        assertSize(right, 300, 400);
        assertCorners(right, BLUE, RED, YELLOW, GREEN);

        // Turning anticlockwise moves the old top-right (green) to the top-left, bottom-right
        // (yellow) to the top-right, top-left (red) to the bottom-left and bottom-left (blue) to
        // the bottom-right.
        Bitmap left = cropWith(R.id.buttonRotateLeft, R.id.lll_Original);
        assertSize(left, 300, 400);
        assertCorners(left, GREEN, YELLOW, RED, BLUE);
    }

    @Test
    public void cropCloseKeepsTheSourceAndReturnsNoResult() {
        Bitmap source = quadrants();
        // A ratio and a rotation are applied before closing, so the test shows close throws away
        // pending edits.
        CropImageActivity crop = startCrop(source);
        click(crop, R.id.lll_1_1);
        click(crop, R.id.buttonRotateRight);
        click(crop, R.id.buttonclose);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        // The shared field must still hold the same object, and the size check confirms the object
        // itself was not rotated in place.
        assertSame(source, SharedState.sourceBitmap);
        assertSize(source, 400, 300);
    }

    // ---- job 12: share ----

    @Test
    public void shareShowsTheSavedImageSharesItAndReturnsOk() throws Exception {
        // 240x160 is not a typical photo size, so the size shown on screen confirms this exact
        // file was decoded.
        File saved = writeJpeg("shared.jpg", 240, 160);
        ImageEditingActivity.savedImagePath = saved.getAbsolutePath();
        ShareActivity share = start(ShareActivity.class);
        Bitmap shown = ((BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_image)).getDrawable()).getBitmap();
        assertSize(shown, 240, 160);
        screenshot(share, "share");

        // Sharing must start a chooser wrapping an ACTION_SEND for a JPEG. The send intent must
        // carry a read grant and a content URI from the app's provider rather than a file path.
        click(share, R.id.iv_share);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("silent.certificatemaker.com.provider", stream.getAuthority());
        // The URI path puts the file's place under external storage behind an "external" prefix.
        assertEquals("/external/Certificate Maker/shared.jpg", stream.getPath());

        // Back from the share screen reports RESULT_OK, whatever was shared.
        click(share, R.id.iv_back);
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());
    }

    @Test
    public void shareOfAFailedSaveShowsNothingAndStillReturnsOk() {
        // The path points at a file that is never written, which stands in for a save that failed.
        ImageEditingActivity.savedImagePath =
                new File(Environment.getExternalStorageDirectory(), "Certificate Maker/missing.jpg").getAbsolutePath();
        ShareActivity share = start(ShareActivity.class);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) share.findViewById(R.id.iv_image)).getDrawable();
        // Either no drawable or a drawable without a bitmap counts as nothing shown, so both ways
        // of handling a failed decode pass.
        assertTrue("no image shown", shown == null || shown.getBitmap() == null);
        // The system back key leads to the same RESULT_OK and finish as the back icon in the test
        // above.
        share.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(share).getResultCode());
        assertTrue(share.isFinishing());
    }
}
