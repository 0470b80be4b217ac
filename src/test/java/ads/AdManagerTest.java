/*
 * Drives AdManager under Robolectric with its static switches set by hand, and checks what the
 * banner frame, the header layout and the interstitial path do in each mode. setUp zeroes the
 * shared statics, puts a banner frame and a header inside a thank-you activity, and takes the
 * singleton for that activity. Interstitial calls get a callback that records its name in calls,
 * so a test can see whether the app went on at once, later, or never. Load results and started
 * activities are read after idling the main looper and from the activity's shadow.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.personal.adsdk.CustomIntAds_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import silent.certificatemaker.com.R;
import silent.certificatemaker.com.SplashExit.activities.S_ThankyouActivity;
import silent.certificatemaker.com.StartScreen;

/** Job 23 of SCOPE.md: AdManager's banner, header and interstitial over the ad stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdManagerTest {

    private Activity activity;
    private AdManager ads;
    private FrameLayout banner;
    private RelativeLayout header;
    /**
     * Names of the continuations in the order they ran, filled by every callback a test makes.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // The sandbox keeps AdManager's statics from test to test: back to the defaults.
        AdManager.instance = null;
        // With every switch at 0, ads are off, so each test turns on only the switches it checks.
        AdManager.adsEnabled = AdManager.interstitialEnabled = AdManager.bannerEnabled = 0;
        AdManager.nativeCustomView = AdManager.animHeaderEnabled = AdManager.moreAppIndex = 0;
        // show is the state the ads-off test expects to find unchanged after its calls.
        AdManager.interstitialState = AdManager.bannerState = "show";
        // Entries left over from an earlier test would change which item the rotation picks.
        AdManager.moreApps.clear();
        // Intents this manager starts are read later from this activity's shadow.
        activity = Robolectric.buildActivity(S_ThankyouActivity.class).setup().get();
        // The instance was cleared above, so this builds a fresh manager for this activity.
        ads = AdManager.getInstance(activity);
        banner = new FrameLayout(activity);
        header = new RelativeLayout(activity);
        LinearLayout root = new LinearLayout(activity);
        root.addView(banner);
        // -1 is MATCH_PARENT; the header gets a fixed height of 200 px so its content has room.
        root.addView(header, new LinearLayout.LayoutParams(-1, 200));
        activity.setContentView(root);
    }

    private AdCallback callback(String name) {
        // Each run appends the name once, so a continuation that runs twice or never shows up in
        // calls.
        return () -> calls.add(name);
    }

    private static MoreAppItem entry(String name) {
        // Every text field is filled so the custom ad screen has content when it is rendered to
        // the screenshot.
        MoreAppItem item = new MoreAppItem();
        item.appName = name;
        item.shortDescription = "Make a card";
        item.rating = "4.5";
        item.download = "1000";
        return item;
    }

    /**
     * bannerEnabled stays 0, so only the interstitial path is live.
     */
    private void adsOn() {
        AdManager.adsEnabled = 1;
        AdManager.interstitialEnabled = 1;
    }

    @Test
    public void adsOffHideTheBannerAndHeaderAndGoOnAtOnce() {
        ads.showBanner(activity, banner);
        AdManager.showAnimHeader(activity, header);
        ads.showInterstitialIfEnabled(activity, callback("next"), AdManager.adStyle);

        // With ads off the banner gives up its space (GONE), the header keeps its space but stays
        // INVISIBLE and empty, and the continuation runs at once without any load or screen.
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(View.INVISIBLE, header.getVisibility());
        assertEquals(0, header.getChildCount());
        assertEquals(Arrays.asList("next"), calls);
        assertEquals("show", AdManager.interstitialState);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withNoAdLoadedAnInterstitialStartsALoadAndGoesOn() {
        adsOn();
        // At frequency 0 with nothing loaded, the continuation is not held back; the call only
        // starts a load.
        ads.showInterstitialIfEnabled(activity, callback("next"), 0);
        assertEquals(Arrays.asList("next"), calls);
        assertEquals("loading", AdManager.interstitialState);

        // Idling delivers the load result, which here is a failure that leaves no ad.
        ShadowLooper.idleMainLooper();
        assertEquals("fail", AdManager.interstitialState);
        assertNull(ads.interstitialAd);

        // A failed state does not block a retry: the next call goes on and loads again.
        ads.showInterstitialIfEnabled(activity, callback("again"), 0);
        assertEquals(Arrays.asList("next", "again"), calls);
        assertEquals("loading", AdManager.interstitialState);
        assertEquals(0, ads.interstitialCounter);
    }

    @Test
    public void aMoreAppEntryOpensTheCustomAdWhichGoesOnWhenClosed() throws Exception {
        adsOn();
        AdManager.nativeCustomView = 1;
        AdManager.moreApps.add(entry("Card Maker"));
        // With nativeCustomView 1 and an entry present, the custom ad screen opens and the
        // continuation waits for it.
        ads.showInterstitialIfEnabled(activity, callback("next"), 0);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CustomIntAds_Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(calls.isEmpty());
        // The ad screen is built from the recorded intent, so it gets the same extras AdManager
        // sent.
        Activity ad = Robolectric.buildActivity(CustomIntAds_Activity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        StartScreen.writePng(ad.getWindow().getDecorView(), new File("target/screens/custom_ad.png"));

        // Closing the ad runs the continuation; the second back press checks that it runs only
        // once.
        ad.onBackPressed();
        assertTrue(ad.isFinishing());
        assertEquals(Arrays.asList("next"), calls);
        ad.onBackPressed();
        assertEquals(Arrays.asList("next"), calls);
    }

    @Test
    public void theFrequencyShowsEveryIthCallAndRotatesTheEntries() {
        adsOn();
        AdManager.nativeCustomView = 1;
        MoreAppItem first = entry("First");
        MoreAppItem second = entry("Second");
        AdManager.moreApps.addAll(Arrays.asList(first, second));
        List<MoreAppItem> shown = new ArrayList<>();
        // At frequency 3 over seven calls, calls 0, 3 and 6 open the ad, with entries rotating
        // first, second, first, and calls 1, 2, 4 and 5 go on at once. The shown calls never reach
        // calls because their ad is never closed. getNextStartedActivity consumes the intent, so
        // each pass sees only its own start.
        for (int call = 0; call < 7; call++) {
            ads.showInterstitialIfEnabled(activity, callback("call " + call), 3);
            if (shadowOf(activity).getNextStartedActivity() != null) {
                // This static holds the entry picked for the screen that was just started.
                shown.add(CustomIntAds_Activity.moreAppItem);
            }
        }
        assertEquals(Arrays.asList(first, second, first), shown);
        assertEquals(Arrays.asList("call 1", "call 2", "call 4", "call 5"), calls);
        // Every call counts, shown or not, unlike the failed-load test at frequency 0, where the
        // counter stays 0.
        assertEquals(7, ads.interstitialCounter);
    }

    @Test
    public void adsOnBannersHideWhenNoAdComesAndTheHeaderLinksRotate() throws Exception {
        AdManager.adsEnabled = 1;
        AdManager.bannerEnabled = 1;
        ads.showBanner(activity, banner);
        // Banner loading also moves through loading, then fail, and on failure the frame is
        // hidden.
        assertEquals("loading", AdManager.bannerState);
        ShadowLooper.idleMainLooper();
        assertEquals("fail", AdManager.bannerState);
        assertEquals(View.GONE, banner.getVisibility());

        FrameLayout second = new FrameLayout(activity);
        // Mode 2 puts a layout holding banner_container into the given frame as its first child.
        AdManager.bannerEnabled = 2;
        ads.showBanner(activity, second);
        assertSame(second.getChildAt(0), second.findViewById(R.id.banner_container));
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, second.getVisibility());
        // The failed load hides the whole frame and keeps no ad view.
        assertNull(ads.bannerAdView);

        AdManager.animHeaderEnabled = 1;
        AdManager.gifUrls = new ArrayList<>(Arrays.asList("file:///a.gif", "file:///b.gif"));
        for (String url : new String[]{"https://example.org/one", "https://example.org/two"}) {
            UrlItem item = new UrlItem();
            item.url = url;
            AdManager.urlAds.add(item);
        }
        AdManager.showAnimHeader(activity, header);
        assertEquals(View.VISIBLE, header.getVisibility());
        View anim = header.findViewById(R.id.iv_anim);
        // Three clicks over two links wrap back to the first, so the opened sequence is one, two,
        // one.
        anim.performClick();
        anim.performClick();
        anim.performClick();
        String[] opened = new String[3];
        for (int i = 0; i < 3; i++) {
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            opened[i] = view.getDataString();
        }
        assertEquals(Arrays.asList("https://example.org/one", "https://example.org/two", "https://example.org/one"),
                Arrays.asList(opened));
    }
}
