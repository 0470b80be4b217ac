/*
 * Robolectric tests of the launcher, menu, exit and creations screens on a 360x640 dp xhdpi
 * screen. Each test launches a screen with setup and a main-looper idle. It then clicks views,
 * sends connectivity broadcasts or delivers activity results, and checks the started intents,
 * results, toasts and grids. App lists and URLs live in the shared AdManager instance and
 * background indices in SplashHelper statics, so resetSharedState clears them around every test
 * and each test fills only what it needs. setOnline switches connectivity; a test that never calls
 * it runs with the default active network, which the screens treat as online.
 */
package silent.certificatemaker.com.SplashExit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pesonal.adsdk.AdManager;
import com.pesonal.adsdk.AppItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import silent.certificatemaker.com.Activities.Oriantation_Activity;
import silent.certificatemaker.com.R;
import silent.certificatemaker.com.SplashExit.activities.ExitActivity;
import silent.certificatemaker.com.SplashExit.activities.FirstSplashActivity;
import silent.certificatemaker.com.SplashExit.activities.MyCreationActivity;
import silent.certificatemaker.com.SplashExit.activities.S_ThankyouActivity;
import silent.certificatemaker.com.SplashExit.activities.SecondSplashActivity;
import silent.certificatemaker.com.SplashExit.activities.WebActivity;
import silent.certificatemaker.com.StartScreen;
import splashui.SplashHelper;

/** Jobs 1-4 of SCOPE.md: launcher, menu, exit screen and my creations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashJobsTest {

    /**
     * The two toast texts are different strings. Rate and more apps use NET_TOAST and privacy uses
     * PRIVACY_TOAST, and the assertions compare them exactly.
     */
    private static final String NET_TOAST = "Please Check Internet Connenction";
    private static final String PRIVACY_TOAST = "Please Check Internet Connection";
    /**
     * Set as moreAppsUrl in the more-apps tests, which expect a view intent to exactly this URI.
     */
    private static final String MORE_URL = "https://play.google.com/store/apps/dev?id=1";
    /**
     * Order matters: the launcher must request the permissions in this order. The grant arrays in
     * the denial test line up with it by index, with storage read at 0 and camera at 2.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION};
    /**
     * AdManager.getInstance hands back the shared instance the screens read, so lists filled
     * through ads are what the screens show.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final AdManager ads = AdManager.getInstance(app);

    @Before
    @After
    public void resetSharedState() {
        ads.splashAppList.clear();
        ads.exitAppList.clear();
        ads.privacyPolicyUrl = null;
        ads.moreAppsUrl = null;
        SplashHelper.splashBgIndex = 0;
        SplashHelper.exitBgIndex = 0;
    }

    // ---- job 1: launcher

    @Test
    public void launcher_asksPermissions_fillsGridOnline_getStartOpensMenuWhoseOkClosesIt() throws Exception {
        // Two apps go in before launch so the grid has cells once a broadcast fills it.
        addApps(ads.splashAppList, "Alpha", "Beta");
        FirstSplashActivity activity = launch(FirstSplashActivity.class);
        // On start the launcher requests all five permissions with request code 111.
        PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(111, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        // The grid is filled on a connectivity broadcast, not at launch, and uses four columns.
        networkBroadcast(activity);
        RecyclerView grid = activity.findViewById(R.id.rvApplist);
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Alpha", "Beta"), gridNames(grid));
        shot(activity, "launcher");
        // Cell 1 is Beta, so the view intent must carry the link addApps built from "Beta".
        grid.getChildAt(1).performClick();                      // a grid app opens its store link
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.example/Beta"), store.getData());

        // Get start opens the menu for result 1020; a RESULT_OK coming back from it finishes the
        // launcher.
        click(activity, R.id.iv_get_start);
        IntentForResult menu = shadowOf(activity).getNextStartedActivityForResult();
        assertOpens(SecondSplashActivity.class, menu.intent);
        assertEquals(1020, menu.requestCode);
        shadowOf(activity).receiveResult(menu.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void launcher_storageDenialToastsAndCloses_cameraDenialKeepsItOpen() {
        // Denying only the camera (index 2) keeps the launcher open with no toast. Denying storage
        // read (index 0) toasts and finishes it.
        int ok = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;
        FirstSplashActivity cameraDenied = launch(FirstSplashActivity.class);
        cameraDenied.onRequestPermissionsResult(111, PERMISSIONS, new int[]{ok, ok, no, ok, ok});
        assertFalse(cameraDenied.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        FirstSplashActivity readDenied = launch(FirstSplashActivity.class);
        readDenied.onRequestPermissionsResult(111, PERMISSIONS, new int[]{no, ok, ok, ok, ok});
        assertTrue(readDenied.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage"));
    }

    @Test
    public void launcher_offlineBroadcastLeavesGridEmpty_backgroundCycleContinuesAcrossLoads() {
        addApps(ads.splashAppList, "Alpha", "Beta");
        FirstSplashActivity activity = launch(FirstSplashActivity.class);
        // Offline, the broadcast leaves the grid without an adapter.
        setOnline(false);
        networkBroadcast(activity);
        assertNull(((RecyclerView) activity.findViewById(R.id.rvApplist)).getAdapter());

        setOnline(true);
        // Backgrounds go one per app from splashBgIndex onward: from 3, the two apps get the
        // fourth and fifth. The next load wraps to the first and second and leaves the index at 2,
        // so the cycle carries on across loads instead of restarting.
        SplashHelper.splashBgIndex = 3;
        networkBroadcast(activity);
        assertEquals(Arrays.asList(R.mipmap.applist1_bg_4, R.mipmap.applist1_bg_5), SplashHelper.splashBgList);
        networkBroadcast(activity);                              // wraps round and goes on
        assertEquals(Arrays.asList(R.mipmap.applist1_bg_1, R.mipmap.applist1_bg_2), SplashHelper.splashBgList);
        assertEquals(2, SplashHelper.splashBgIndex);
    }

    // ---- job 2: menu

    @Test
    public void menu_startAndMyCreationsOpenScreens_backOpensExitWhoseOkClosesMenuWithOk() throws Exception {
        SecondSplashActivity menu = launch(SecondSplashActivity.class);
        shot(menu, "menu");
        click(menu, R.id.iv_start);                              // the interstitial closes at once
        assertOpens(Oriantation_Activity.class, shadowOf(menu).getNextStartedActivity());
        // My creations opens MyCreationActivity.
        click(menu, R.id.iv_creation);
        assertOpens(MyCreationActivity.class, shadowOf(menu).getNextStartedActivity());

        // Back does not finish the menu; it opens the exit screen for result 3. A RESULT_OK from
        // there becomes the menu's own result before the menu finishes.
        menu.onBackPressed();
        IntentForResult exit = shadowOf(menu).getNextStartedActivityForResult();
        assertOpens(ExitActivity.class, exit.intent);
        assertEquals(3, exit.requestCode);
        assertFalse(menu.isFinishing());
        shadowOf(menu).receiveResult(exit.intent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(menu).getResultCode());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void menu_rateWithoutMarketAppShowsToast() {
        SecondSplashActivity menu = launch(SecondSplashActivity.class);
        shadowOf(app).checkActivities(true);                     // nothing resolves market://
        // With activity checking on, an intent nothing resolves cannot start, and the rate click
        // ends in NET_TOAST with nothing started.
        click(menu, R.id.iv_rate);
        assertEquals(NET_TOAST, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void menu_privacyOpensWebOnlyWhenOnlineWithUrl() {
        SecondSplashActivity menu = launch(SecondSplashActivity.class);
        click(menu, R.id.iv_privacy);                             // online, no URL
        assertEquals(PRIVACY_TOAST, ShadowToast.getTextOfLatestToast());
        // Privacy needs both a URL and a connection, so with the URL set but offline it still
        // toasts. The reset clears the earlier toast so this check sees a fresh one.
        ads.privacyPolicyUrl = "https://example.com/privacy";
        setOnline(false);
        ShadowToast.reset();
        click(menu, R.id.iv_privacy);
        assertEquals(PRIVACY_TOAST, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        // Only online with a URL does WebActivity open.
        setOnline(true);
        click(menu, R.id.iv_privacy);
        assertOpens(WebActivity.class, shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void menu_shareWritesBannerPngAndSendsItThroughFileProviderChooser() {
        SecondSplashActivity menu = launch(SecondSplashActivity.class);
        click(menu, R.id.iv_share);
        // Share first writes the banner bitmap to image.png in the external cache; decoding it
        // back at the banner resource's size shows the whole image was written.
        Bitmap written = BitmapFactory.decodeFile(new File(menu.getExternalCacheDir(), "image.png").getPath());
        Bitmap banner = BitmapFactory.decodeResource(menu.getResources(), R.mipmap.banner);
        assertNotNull(written);
        assertEquals(banner.getWidth() + "x" + banner.getHeight(), written.getWidth() + "x" + written.getHeight());

        // The send intent is wrapped in a chooser, with the app's store link as text and the file
        // as a content URI.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals("https://play.google.com/store/apps/details?id=silent.certificatemaker.com",
                send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The authority is the package name plus ".provider", and the path ends in the written
        // file's name.
        assertEquals("silent.certificatemaker.com.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/image.png"));
    }

    @Test
    public void menu_moreAppsToastsOffline_opensUrlOnline() {
        // The URL is set before launch: offline the click toasts and starts nothing, and online it
        // views the URL.
        ads.moreAppsUrl = MORE_URL;
        SecondSplashActivity menu = launch(SecondSplashActivity.class);
        setOnline(false);
        click(menu, R.id.iv_more);
        assertEquals(NET_TOAST, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(menu).getNextStartedActivity());

        setOnline(true);
        click(menu, R.id.iv_more);
        Intent view = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(MORE_URL), view.getData());
    }

    // ---- job 3: exit

    @Test
    public void exit_showsThreeColumnGridOnline_yesOpensThankYouAndClosesWithOk() throws Exception {
        // Four apps give four cells in three columns, each with its own exit background in order.
        addApps(ads.exitAppList, "Alpha", "Beta", "Gamma", "Delta");
        ExitActivity exit = launch(ExitActivity.class);
        assertEquals(View.VISIBLE, exit.findViewById(R.id.exit_dialog).getVisibility());
        networkBroadcast(exit);
        RecyclerView grid = exit.findViewById(R.id.rvApplist);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma", "Delta"), gridNames(grid));
        assertEquals(Arrays.asList(R.mipmap.exit_app_list1, R.mipmap.exit_app_list2,
                R.mipmap.exit_app_list3, R.mipmap.exit_app_list4), SplashHelper.exitBgList);
        shot(exit, "exit");

        // Yes opens the thank-you screen, sets RESULT_OK and finishes, and that result is what
        // closes the menu in the menu test.
        click(exit, R.id.txtYes);
        assertOpens(S_ThankyouActivity.class, shadowOf(exit).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void exit_backDoesNothing_noClosesWithoutResult() {
        ExitActivity exit = launch(ExitActivity.class);
        // Back is ignored, and only No closes the screen, leaving the default RESULT_CANCELED and
        // starting nothing.
        exit.onBackPressed();
        assertFalse(exit.isFinishing());
        click(exit, R.id.txtNo);
        assertTrue(exit.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(exit).getResultCode());
        assertNull(shadowOf(exit).getNextStartedActivity());
    }

    @Test
    public void exit_moreAppsWithoutUrlOrOfflineToastsAndOpensNothing() {
        ExitActivity exit = launch(ExitActivity.class);
        click(exit, R.id.txtMoreApps);                             // online, no URL
        assertEquals(NET_TOAST, ShadowToast.getTextOfLatestToast());
        // With the URL set but offline, the click still toasts, starts nothing and the screen
        // stays open.
        ads.moreAppsUrl = MORE_URL;
        setOnline(false);
        ShadowToast.reset();
        click(exit, R.id.txtMoreApps);
        assertEquals(NET_TOAST, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertFalse(exit.isFinishing());
    }

    // ---- job 4: my creations

    @Test
    public void creations_listsOnlyImagesOverOneKbNewestNameFirstInTwoColumns() throws Exception {
        // The folder sits on external storage under the app name, built by creationsFolder.
        File folder = creationsFolder();
        folder.mkdirs();
        writeImage(new File(folder, "Certificate_1.jpg"), Bitmap.CompressFormat.JPEG, Color.rgb(30, 90, 200));
        writeImage(new File(folder, "Certificate_2.png"), Bitmap.CompressFormat.PNG, Color.rgb(200, 60, 40));
        writeImage(new File(folder, "Certificate_3.jpeg"), Bitmap.CompressFormat.JPEG, Color.rgb(40, 160, 80));
        writeBytes(new File(folder, "Certificate_9.png"), 1024);   // not over 1 KB
        writeBytes(new File(folder, "notes.txt"), 4000);           // not an image

        // Only the three real images are listed, in the order 3, 2, 1 (the reverse of both writing
        // order and their numbers), and their paths land in the static
        // MyCreationActivity.imagePaths.
        MyCreationActivity activity = launch(MyCreationActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_mycreation);
        assertEquals(View.GONE, activity.findViewById(R.id.noimage).getVisibility());
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList(new File(folder, "Certificate_3.jpeg").getPath(),
                new File(folder, "Certificate_2.png").getPath(), new File(folder, "Certificate_1.jpg").getPath()),
                MyCreationActivity.imagePaths);
        // All three cells fit on screen, so all three are laid-out children.
        assertEquals(3, list.getChildCount());
        shot(activity, "my_creations");
    }

    @Test
    public void creations_missingOrEmptyFolderShowsNoImage_createNewOpensOrientation() {
        // With no folder at all, the no-image view shows.
        MyCreationActivity missing = launch(MyCreationActivity.class);
        assertEquals(View.VISIBLE, missing.findViewById(R.id.noimage).getVisibility());

        creationsFolder().mkdirs();
        // An existing empty folder gives an adapter with zero items, so the list is set up but
        // empty.
        MyCreationActivity empty = launch(MyCreationActivity.class);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.noimage).getVisibility());
        assertEquals(0, ((RecyclerView) empty.findViewById(R.id.rv_mycreation)).getAdapter().getItemCount());
        // Create new opens the orientation screen.
        click(empty, R.id.txtcreatenew);
        assertOpens(Oriantation_Activity.class, shadowOf(empty).getNextStartedActivity());
    }

    // ---- helpers

    private static <T extends Activity> T launch(Class<T> type) {
        // setup takes the activity through create, start and resume; idling the main looper then
        // runs whatever was posted during start-up.
        T activity = Robolectric.buildActivity(type).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Compares only the target class name, so extras and flags go unchecked; it fails with a
     * message when nothing was started.
     */
    private static void assertOpens(Class<?> type, Intent intent) {
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
    }

    /**
     * Each app gets no icon and a link made of a fixed prefix plus its name, which the launcher
     * test expects back on click.
     */
    private static void addApps(List<AppItem> list, String... names) {
        for (String name : names) {
            list.add(new AppItem(name, null, "https://play.example/" + name));
        }
    }

    private static void networkBroadcast(Activity activity) {
        // The idle after sending lets the registered receiver run and post its grid update before
        // the caller asserts.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    private void setOnline(boolean online) {
        // A null active network means no connection; online is a connected Wi-Fi network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /** Names shown by the laid-out grid cells, in order. */
    private static List<String> gridNames(RecyclerView grid) {
        // Only laid-out children are read, so cells scrolled off screen would be missing.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_app_name)).getText().toString());
        }
        return names;
    }

    private File creationsFolder() {
        // The app-name string becomes the folder under the external storage root, the folder the
        // creations screen lists.
        return new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name));
    }

    /** A decodable image of well over 1 KB: a coloured field written over with its name. */
    private static void writeImage(File file, Bitmap.CompressFormat format, int color) throws Exception {
        // A 300×220 bitmap filled with one colour, with the file name drawn at y 40, 80, 120, 160
        // and 200. The text gives the compressor detail, so even JPEG at quality 95 stays above 1
        // KB, as the final assertion checks.
        Bitmap bitmap = Bitmap.createBitmap(300, 220, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(color);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(36);
        for (int y = 40; y < 220; y += 40) {
            canvas.drawText(file.getName(), 10, y, paint);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 95, out);
        }
        assertTrue(file.length() > 1024);
    }

    private static void writeBytes(File file, int size) throws Exception {
        // Writes size zero bytes, which decode as no image and count only toward the file's size.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        // Idles first so pending layout and image loads settle, then writes the screen under
        // target/screens.
        ShadowLooper.idleMainLooper();
        StartScreen.writePng(activity.getWindow().getDecorView(), new File("target/screens/" + name + ".png"));
    }
}
