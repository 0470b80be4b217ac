/*
 * Loads, caches and shows ads for the app's screens through static settings and one shared
 * instance reached with getInstance. Each ad kind follows the same string state cycle. A load
 * starts only from "show" or "fail" and sets "loading". Success sets "loaded" and stores the ad in
 * a field. A show takes that field, resets the state to "show" and starts the next load. When no
 * network ad is ready, house entries from moreApps can fill in through CustomIntAds_Activity or
 * custom native cards, picked in turn by nextMoreApp, and every show method reads the static
 * switches and lists at call time.
 */
package ads;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.personal.adsdk.ADS_SplashActivity;
import com.personal.adsdk.CustomIntAds_Activity;

import g5.a3_2;
import g5.b3_2;
import g5.i2_2;
import g5.j0_2;
import g5.j2_2;
import g5.o3_2;
import g5.q3_2;
import g5.x2_2;
import g5.y3_2;

import j6.de0;
import j6.iv;
import j6.ke0;
import j6.lw;
import j6.n70;
import j6.o70;
import j6.q40;
import j6.xt;
import j6.yd0;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import silent.certificatemaker.com.R;

/**
 * Per-instance ad caches (interstitialAd, bannerAdView, nativeAd, bannerNativeAd,
 * interstitialCounter) live on the object while all configuration is static, so getInstance keeps
 * one shared instance and these caches carry over from screen to screen.
 */
public class AdManager {
    /**
     * Created only by showProgressThenAd and dismissed by its one-second timer just before the
     * interstitial is shown.
     */
    public Dialog progressDialog;
    public static AdManager instance;
    public static Activity currentActivity;
    /**
     * Filled by the load callbacks in loadInterstitial and loadSplashInterstitial and set back to
     * null by the show handlers, so null means no interstitial is ready.
     */
    public k5.a_2 interstitialAd = null;
    /**
     * Holds the banner view created by loadBanner or showBanner; it is set as soon as the request
     * is made, so showBanner may pick up a view whose load is still running. A failed load clears
     * it.
     */
    public z4.i_2 bannerAdView = null;
    /**
     * nativeAd and bannerNativeAd each hold at most one preloaded ad; the show methods take it,
     * populate a layout and set the field back to null.
     */
    public o5.b_2 nativeAd = null;
    public o5.b_2 bannerNativeAd = null;
    /**
     * The frequency check in showInterstitial reads this value before the increment, so the first
     * counted call (0) passes for any nonzero frequency.
     */
    public int interstitialCounter = 0;
    public static SharedPreferences prefs;
    /**
     * House-ad entries filled by parseMoreApps and read in turn by nextMoreApp; an empty list
     * turns off the custom fallbacks in showInterstitial and showCustomNative.
     */
    public static List<MoreAppItem> moreApps = new ArrayList<>();
    /**
     * Only index 0 of each id array is read; an empty nativeIds[0] is one of the conditions under
     * which showNativeAds hides the slot.
     */
    public static String[] appOpenIds = {"", ""};
    public static String[] interstitialIds = {"", ""};
    public static String[] nativeIds = {"", ""};
    public static String[] bannerIds = {"", ""};
    /**
     * The load methods start only from "show" or "fail" and then set "loading", so a second load
     * while one is pending or while an unshown ad is held is skipped.
     */
    public static String interstitialState = "show";
    public static String nativeState = "show";
    public static String bannerState = "show";
    /**
     * Next position in moreApps; nextMoreApp wraps it to 0 when it equals the list size.
     */
    public static int moreAppIndex = 0;
    /**
     * Switches read 0 as off and 1 as on. bannerEnabled also takes 2, which makes showBanner use a
     * view banner instead of a native one, and a value of 1 picks the small banner layout in
     * inflateAdLayout.
     */
    public static int interstitialEnabled = 0;
    public static int splashEnabled = 0;
    public static int nativeEnabled = 0;
    public static int exitNativeEnabled = 0;
    public static int bannerEnabled = 0;
    public static int nativeCustomView = 0;
    public static int fallbackVisible = 0;
    public static int adStyle = 0;
    public static int rewardEnabled = 0;
    public static int adsEnabled = 0;
    public static int dialogBeforeAd = 0;
    public static int backupEnabled = 0;
    public static int bannerAdEnabled = 0;
    public static int animHeaderEnabled = 0;
    public static int moreAppEnabled = 0;
    public static int exitAdEnabled = 0;
    public static int exitSplashEnabled = 0;
    public static String splashAdMode = "off";
    public static String exitAdMode = "off";
    public static String gifAdMode = "off";
    public static int interstitialDelay = 0;
    /**
     * Colors are stored as hex digits without the leading #, which the populate methods add before
     * Color.parseColor. Eight digits put alpha first, so the default "00ffffff" gives a fully
     * transparent card.
     */
    public static String buttonColor = "000000";
    public static String cardColor = "00ffffff";
    public static String spaceCardColor = "00ffffff";

    public static String headlineColor = "000000";
    public static String bodyColor = "000000";

    public static String rateUrl = "";
    public static String shareUrl = "";
    public static String feedbackUrl = "";

    public static int splashCount = 0;
    public static int nativeCount = 0;
    /**
     * gifFrameIndex and urlIndex rotate through gifUrls and urlAds, one step each time a header
     * loads or is clicked.
     */
    public static int gifFrameIndex = 0;
    public static int urlIndex = 0;
    public static List<UrlItem> urlAds = new ArrayList<>();
    /**
     * Starts as null, so until it is assigned showAnimHeader throws inside its try and hides the
     * header.
     */
    public static ArrayList<String> gifUrls;
    public static ArrayList<SplashAppItem> moreAppItems = new ArrayList<>();

    /**
     * Set when the splash interstitial fails to load and cleared when the delayed callback runs;
     * while it is set, showProgressThenAd skips the progress dialog.
     */
    public static boolean splashFailPending = false;

    /**
     * Only records the activity. A second instance made this way shares every static setting but
     * starts with empty ad caches and a zero counter.
     */
    public AdManager(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Shows the rotating header only when animHeaderEnabled and adsEnabled are both 1; otherwise
     * the layout is made invisible and keeps its space.
     */
    public static void showAnimHeader(Activity activity, RelativeLayout relativeLayout) {
        if (animHeaderEnabled == 1 && adsEnabled == 1) {
            relativeLayout.setVisibility(View.VISIBLE);

            View inflate = activity.getLayoutInflater().inflate(R.layout.sdk_qureka_anim_header, null);
            relativeLayout.addView(inflate);

            final ImageView iv_anim = inflate.findViewById(R.id.iv_anim);

            try {
                // Wraps before loading: with 3 URLs and gifFrameIndex 3, the index resets to 0,
                // image 0 loads and the index becomes 1. An empty list still reaches get(0), which
                // throws, and the catch hides the header.
                if (gifFrameIndex == gifUrls.size()) {

                    gifFrameIndex = 0;

                    Glide.with(activity).load(gifUrls.get(gifFrameIndex)).into(iv_anim);
                } else {
                    Glide.with(activity).load(gifUrls.get(gifFrameIndex)).into(iv_anim);
                }
                gifFrameIndex++;

            } catch (Exception e) {
                relativeLayout.setVisibility(View.INVISIBLE);
            }

            iv_anim.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Reads urlAds before the wrap check, so urlIndex must point inside a
                    // non-empty list when the header is clicked; with 2 URLs, index 1 opens the
                    // second and resets to 0.
                    openUrl(activity, urlAds.get(urlIndex).url);

                    urlIndex++;
                    try {
                        if (urlIndex == urlAds.size()) {

                            urlIndex = 0;
                        }
                    } catch (Exception e) {
                    }


                }
            });
        } else {
            relativeLayout.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Hides the layout when there are no splash more-app items. Otherwise it adds a centred Lottie
     * view whose click runs MoreAppClickListener, which gates an interstitial and then opens
     * myClass.
     */
    public static void showGifHeader(Activity activity, RelativeLayout relativeLayout, Class myClass) {

        if (moreAppItems == null || moreAppItems.size() <= 0) {
            relativeLayout.setVisibility(View.INVISIBLE);
            return;
        }

        relativeLayout.setVisibility(View.VISIBLE);

        View inflate = activity.getLayoutInflater().inflate(R.layout.sdk_gif_anim_header, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        inflate.setLayoutParams(params);

        relativeLayout.addView(inflate);

        final LottieAnimationView iv_anim = inflate.findViewById(R.id.iv_anim);

        iv_anim.setOnClickListener(new MoreAppClickListener(activity, myClass));

    }

    /**
     * Updates currentActivity on every call, even when the instance already exists, so the Glide
     * loads in showCustomNative use the activity most recently passed here.
     */
    public static AdManager getInstance(Activity activity) {
        currentActivity = activity;
        if (instance == null) {
            instance = new AdManager(activity);
        }
        return instance;
    }

    /**
     * Clears urlAds, then appends one UrlItem per entry of EXTRA_DATA.qurekapredmglurl. A missing
     * key or bad entry stops parsing and only logs, leaving the list empty or holding the entries
     * read before the error.
     */
    public static void parseUrls(JSONObject response) {
        try {
            if (urlAds != null) {

                urlAds.clear();
            }

            JSONArray data_urlreplace = response.getJSONObject("EXTRA_DATA").getJSONArray("qurekapredmglurl");

            for (int i = 0; i < data_urlreplace.length(); i++) {
                JSONObject data_url = data_urlreplace.getJSONObject(i);
                UrlItem ai = new UrlItem();
                ai.url = data_url.getString("url");
                urlAds.add(ai);
            }

        } catch (JSONException e) {
            Log.e("pol_ap_custom", "setSPData: " + e.getMessage());
        }
    }

    /**
     * Shows the preloaded interstitial, or a CustomIntAds_Activity for the next more-app entry
     * when none is loaded and nativeCustomView is 1. With frequency 0, every call shows.
     * Otherwise a call shows only when interstitialCounter % frequency == 0. With 3, counted calls
     * 0, 3 and 6 show and the rest run the callback at once.
     */
    public final void showInterstitial(Activity activity, AdCallback callback, int frequency) {
        // With no loaded ad, the house-ad path is taken only when moreApps has entries and
        // nativeCustomView is 1. In the other cases a new load starts and the callback runs at
        // once, so the caller can continue right away.
        if (interstitialAd == null) {
            Log.e("Kp_inter_load", "onAdLoaded: Done3");

            if (moreApps.size() == 0) {
                loadInterstitial(activity);

                if (callback != null) {
                    callback.onComplete();
                }
                return;
            } else {
                // nextMoreApp advances moreAppIndex even when the entry goes unused, because
                // nativeCustomView is checked after the call.
                final MoreAppItem next = nextMoreApp();

                if (next == null || nativeCustomView != 1) {
                    loadInterstitial(activity);

                    if (callback != null) {
                        callback.onComplete();
                    }
                    return;

                } else {

                    if (frequency == 0) {
                        // CustomIntAds_Activity receives the entry and the callback through these
                        // static fields, so they are assigned before startActivity.
                        CustomIntAds_Activity.moreAppItem = next;
                        CustomIntAds_Activity.adCallback = callback;
                        activity.startActivity(new Intent(activity, CustomIntAds_Activity.class));
                        return;
                    } else {
                        // Only this custom branch falls through to the counter increment; the
                        // frequency == 0 branch above returns first.
                        if (interstitialCounter % frequency == 0) {
                            CustomIntAds_Activity.moreAppItem = next;
                            CustomIntAds_Activity.adCallback = callback;
                            activity.startActivity(new Intent(activity, CustomIntAds_Activity.class));
                        } else {
                            Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                            if (callback != null) {
                                callback.onComplete();
                            }
                        }
                    }


                }
            }

        } else {
            Log.e("Kp_inter_load", "onAdLoaded: Done2");
            if (frequency == 0) {
                showProgressThenAd(activity);
                // Handler b clears the ad, marks "fail" and runs the callback. Handler c marks
                // "show", clears the ad and starts the next load. Handler a runs the callback. The
                // callback therefore comes from b or a, never from c.
                interstitialAd.b(new z4.l_2() {
                    @Override
                    public void b(z4.a_2 adError) {
                        Log.e("admobInt", "show fail");
                        interstitialState = "fail";
                        // Clearing the ad on failure makes the next showInterstitial take the
                        // no-ad branch, which starts a fresh load.
                        interstitialAd = null;

                        if (callback != null) {

                            callback.onComplete();

                        }
                        Log.e("pol_load_96_", "onAdFailedToShowFullScreenContent next: ");
                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                    }

                    @Override
                    public void c() {
                        interstitialState = "show";
                        interstitialAd = null;
                        Log.e("admobInt", "show");
                        loadInterstitial(activity);
                    }

                    @Override
                    public void a() {
                        Log.e("pol_load_99_", "onAdDismissedFullScreenContent: ");
                        if (callback != null) {
                            Log.e("pol_load_91_", "onAdDismissedFullScreenContent next: ");
                            callback.onComplete();
                        }
                        Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                    }
                });
                // Returning here skips the counter increment, so with frequency == 0 the counter
                // does not advance on this path.
                return;
            } else {
                // Example with frequency 2 and an ad loaded: counter 0 shows it, counter 1 runs
                // the callback and keeps nothing new, and counter 2 shows again only if a new ad
                // has loaded by then.
                if (interstitialCounter % frequency == 0) {
                    Log.e("Kp_inter_load", "onAdLoaded: maininterincounter");

                    showProgressThenAd(activity);
                    interstitialAd.b(new z4.l_2() {
                        @Override
                        public void b(z4.a_2 adError) {
                            Log.e("admobInt", "show fail");
                            interstitialState = "fail";
                            interstitialAd = null;

                            if (callback != null) {

                                callback.onComplete();

                            }
                            Log.e("pol_load_92_", "onAdFailedToShowFullScreenContent next: ");
                            Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                        }

                        @Override
                        public void c() {
                            Log.e("admobInt", "show");
                            interstitialState = "show";
                            interstitialAd = null;
                            loadInterstitial(activity);
                        }

                        @Override
                        public void a() {
                            Log.e("pol_load_98_", "onAdDismissedFullScreenContent: ");
                            if (callback != null) {
                                Log.e("pol_load_91_", "onAdDismissedFullScreenContent next: ");
                                callback.onComplete();
                            }
                            Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                        }
                    });
                } else {
                    Log.e("maininterincounter", "maininterincounter : " + interstitialCounter);
                    if (callback != null) {
                        callback.onComplete();
                    }

                }
            }
        }
        // Reached only with a nonzero frequency, from the loaded-ad branch or the house-ad branch,
        // whether or not anything was shown on this call.
        interstitialCounter += 1;
    }

    /**
     * Same rotation as the header click: opens the current urlAds entry and then advances, so with
     * 3 entries and urlIndex 2 it opens the third and resets to 0. urlAds must be non-empty.
     */
    public static void openNextUrl(Activity activity) {
        openUrl(activity, urlAds.get(urlIndex).url);

        urlIndex++;
        try {
            if (urlIndex == urlAds.size()) {
                urlIndex = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds a Custom Tabs style VIEW intent. When Chrome is installed the intent is pinned to
     * that package; otherwise any app that handles the URL may open it. Every exception, such as
     * no handler or a bad context, is printed and swallowed, so callers get no failure signal.
     */
    public static void openUrl(Context context, String url) {
        Bundle bundle;
        Intent intent;
        try {
            Integer num;

            if (isPackageInstalled(context, "com.android.chrome")) {
                intent = new Intent("android.intent.action.VIEW");
                //custom toolbar color
                num = Color.parseColor("#66bb6a");
                // ORing in 0xFF000000 forces full alpha; #66bb6a already parses as opaque, so the
                // value stays the same.
                num = Integer.valueOf(num.intValue() | 0xFF000000);
                //----enable amination----//
                bundle = ActivityOptions.makeCustomAnimation(context, R.anim.sdk_slide_in_right, R.anim.sdk_slide_out_left).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", ActivityOptions.makeCustomAnimation(context, R.anim.sdk_slide_in_left, R.anim.sdk_slide_out_right).toBundle());
                // Custom Tabs recognises the intent by the presence of the session extra, so it is
                // added with a null binder; on this freshly built intent the check is always true.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle bundleForLaunching = new Bundle();
                    bundleForLaunching.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundleForLaunching);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Bundle bundleForCustomTabs = new Bundle();
                if (num != null) {
                    bundleForCustomTabs.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
                }
                intent.putExtras(bundleForCustomTabs);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                intent.setPackage("com.android.chrome");
                // FLAG_ACTIVITY_NEW_TASK lets a non-activity Context, such as the application,
                // start the browser.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
            } else {
                intent = new Intent("android.intent.action.VIEW");
                num = Color.parseColor("#66bb6a");
                num = Integer.valueOf(num.intValue() | 0xFF000000);
                //----enable amination----//
                bundle = ActivityOptions.makeCustomAnimation(context, R.anim.sdk_slide_in_right, R.anim.sdk_slide_out_left).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", ActivityOptions.makeCustomAnimation(context, R.anim.sdk_slide_in_left, R.anim.sdk_slide_out_right).toBundle());
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle bundleForLaunching = new Bundle();
                    bundleForLaunching.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(bundleForLaunching);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                Bundle bundleForCustomTabs = new Bundle();
                if (num != null) {
                    bundleForCustomTabs.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", num.intValue());
                }
                intent.putExtras(bundleForCustomTabs);
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
            }
            ContextCompat.startActivity(context, intent, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests a new interstitial only from "show" or "fail"; calls made while a load is pending
     * or an ad is held just log. Success stores the ad and sets "loaded"; failure sets "fail" so
     * the next call retries. No callback is taken, so callers see the result only through
     * interstitialAd.
     */
    public void loadInterstitial(Context context) {
        Log.e("Kp_inter_load", "loadInterstitialAd");

        if (interstitialState.equals("show") || interstitialState.equals("fail")) {
            z4.f_2.a_2 aBuilder = new z4.f_2.a_2();
            z4.f_2 request = new z4.f_2(aBuilder);
            Log.e("admobInt", "Send request");
            interstitialState = "loading";
            // Uses interstitialIds[0]; the callback's b casts its argument to the interstitial
            // type before storing it.
            k5.a_2.a(context, interstitialIds[0], request, new k5.b_2() {
                @Override
                public void b(Object obj) {
                    k5.a_2 adInterstitial = (k5.a_2) obj;
                    interstitialState = "loaded";
                    Log.e("admobInt", "loaded");
                    interstitialAd = adInterstitial;
                    Log.e("Kp_inter_load", "onAdLoaded: Done");
                    //loaded
                }

                @Override
                public void a(z4.m_2 loadError) {
                    Log.e("admobInt", "load fail");
                    interstitialState = "fail";
                    interstitialAd = null;
                    Log.e("Kp_inter_load", "onAdFailedToLoad: " + loadError.b);
                    //failed
                }
            });
        } else {
            Log.e("admobInt", "admobInt return");
        }
    }

    /**
     * Unlike loadInterstitial, this starts a request whatever the current state and runs the
     * callback once the load ends either way. On success the callback runs at once; on failure it
     * runs after 1800 ms, and splashFailPending stays true during that delay.
     */
    public void loadSplashInterstitial(Context context, final AdCallback callback) {
        Log.e("Kp_inter_load", "loadInterstitialAd");
        z4.f_2.a_2 aBuilder = new z4.f_2.a_2();
        z4.f_2 request = new z4.f_2(aBuilder);
        interstitialState = "loading";
        Log.e("admobInt", "splash request");
        k5.a_2.a(context, interstitialIds[0], request, new k5.b_2() {
            @Override
            public void b(Object obj) {
                k5.a_2 adInterstitial = (k5.a_2) obj;
                interstitialState = "loaded";
                Log.e("admobInt", "splash loaded");
                interstitialAd = adInterstitial;
                Log.e("pol_load_265_", "onAdFailedToLoad next: " + String.valueOf(splashFailPending));

                Log.e("Kp_inter_load", "onAdLoaded loadInterstitialSplashAd: Done");
                //loaded
                if (callback != null) {
                    callback.onComplete();
                }
            }

            @Override
            public void a(z4.m_2 loadError) {

                interstitialState = "fail";
                Log.e("admobInt", "splash onAdFailedToLoad");
                splashFailPending = true;
                interstitialAd = null;
                Log.e("Kp_inter_load", "onAdFailedToLoad: loadInterstitialSplashAd " + loadError.b);
                Log.e("pol_load_256_", "onAdFailedToLoad next: " + String.valueOf(splashFailPending));

                //failed
                if (splashFailPending) {

                    // Posting to the main looper makes the delayed callback run on the main
                    // thread, wherever the failure was reported.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (callback != null) {
                                callback.onComplete();
                            }

                            splashFailPending = false;
                            Log.e("pol_load_258_", "onAdFailedToLoad next: " + String.valueOf(splashFailPending));

                        }
                    }, 1800);

                } else {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

            }
        });
    }

    /**
     * Builds a non-cancelable, expanded bottom sheet that closes only through its two buttons. The
     * native slot is filled with size 1 only when exitNativeEnabled is 1. The exit button
     * dismisses the sheet, optionally runs onAppExit while ignoring any exception, then calls
     * finishAffinity.
     */
    public static void showExitDialog(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.Ad2_CustomBottomSheetDialogTheme);
        android.view.WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        // Copying the window's attributes first means only width, height and animation change; the
        // rest keep the theme's values.
        attributes.copyFrom(dialog.getWindow().getAttributes());
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.windowAnimations = R.style.Ad2_DialogAnimation;
        dialog.getWindow().setAttributes(attributes);
        dialog.setCancelable(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
        dialog.setContentView(R.layout.ad2_exit_dialog);
        if (exitNativeEnabled == 1) {
            getInstance(activity).showNativeAds(activity, (ViewGroup) dialog.findViewById(R.id.native_container),
                    (ImageView) dialog.findViewById(R.id.native_space_img), 1);
        }

        ImageView imageView = dialog.findViewById(R.id.btn_exit);
        ImageView imageView2 = dialog.findViewById(R.id.no);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();

                if (exitSplashEnabled == 1) {
                    try {
                        new ADS_SplashActivity().onAppExit();
                    } catch (Exception e) {
                    }
                }

                activity.finishAffinity();
            }
        });
        imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Colors the layout, registers each asset view with the NativeAdView, fills them from nativeAd
     * and finally replaces viewGroup's children with view. Sizes 1 and 2 bind the media view, size
     * 2 leaves the icon's layout visibility unchanged, and sizes 2 and 3 hide the stars. The view
     * should come from inflateAdLayout for the same size, since most ids here are used without a
     * null check.
     */
    public final void populateNativeAd(final ViewGroup viewGroup, final o5.b_2 nativeAd, final View view, int size) {
        Button button = view.findViewById(R.id.ad_call_to_action);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // buttonColor stops the whole populate.
        button.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView adLabel = view.findViewById(R.id.adText);
        adLabel.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView textView = view.findViewById(R.id.ad_headline);
        TextView textView2 = view.findViewById(R.id.ad_body);

        LinearLayout llspace = view.findViewById(R.id.ll_space);
        // ll_space exists only in some layouts, so its card is tinted only when the spacer is
        // found.
        if (llspace != null) {
            CardView cardView = view.findViewById(R.id.ll_space_card);
            cardView.setCardBackgroundColor(Color.parseColor("#" + spaceCardColor));
        }

        CardView cardView = view.findViewById(R.id.adview_card);

        textView.setTextColor(Color.parseColor("#" + headlineColor));
        textView2.setTextColor(Color.parseColor("#" + bodyColor));
        cardView.setCardBackgroundColor(Color.parseColor("#" + cardColor));

        NativeAdView nativeAdView = view.findViewById(R.id.adview);
        nativeAdView.setVisibility(View.VISIBLE);


        nativeAdView.setHeadlineView(view.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(view.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(view.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(view.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(view.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(view.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));

        // Only sizes 1 and 2 bind media, so only their layouts need an ad_media view.
        if (size == 1 || size == 2) {
            nativeAdView.setMediaView((MediaView) view.findViewById(R.id.ad_media));
            nativeAdView.getMediaView().setMediaContent(nativeAd.e());
            x2_2 VideoContent = (x2_2) nativeAd.e();
            Objects.requireNonNull(VideoContent);
            try {
                // A RemoteException while reading the video content only logs; the media content
                // set just above stays in place.
                if (VideoContent.a.e() != null) {
                    VideoContent.b.b(VideoContent.a.e());
                }
            } catch (RemoteException e) {
                ke0.e("Exception occurred while getting video controller", e);
            }
            z4.r_2 videoController = VideoContent.b;
            boolean hasVideo;
            synchronized (videoController.a) {
                hasVideo = videoController.b != null;
            }
            // The presence check reads the controller's field under its lock; the listener added
            // when it is set has an empty body.
            if (hasVideo) {
                videoController.a(new z4.r_2.a_2() {
                    @Override
                    public void a() {
                    }
                });
            }
        }

        TextView headlineView = ((TextView) nativeAdView.getHeadlineView());
        // The headline is read through the n70 type; a RemoteException leaves it null, and
        // setText(null) shows empty text.
        n70 headlineSource = (n70) nativeAd;
        Objects.requireNonNull(headlineSource);
        String headline;
        try {
            headline = headlineSource.a.r();
        } catch (RemoteException e) {
            ke0.e("", e);
            headline = null;
        }
        headlineView.setText(headline);

        // Each optional asset that is null hides its view; otherwise the view is made visible and
        // filled.
        if (nativeAd.c() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.d());
        }
        n70 iconSource = (n70) nativeAd;
        // With size 2 the icon gets its image but keeps whatever visibility the layout gives it.
        if (iconSource.c == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(iconSource.c.b);
            if (size != 2) {
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        if (nativeAd.f() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.f());
        }
        if (nativeAd.h() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.h());
        }
        // Example: size 2 or 3 hides the stars even when a rating exists, while size 1 with rating
        // 4.5 shows 4.5 stars.
        if (size == 2 || size == 3 || nativeAd.g() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() != null) {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.b());
        }
        // The advertiser text is filled when present, but the view is hidden in every case.
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        // setNativeAd runs after all asset views are registered and filled, and only then does the
        // view replace viewGroup's content.
        nativeAdView.setNativeAd((nativeAd));
        viewGroup.removeAllViews();
        viewGroup.addView(view);
    }

    /**
     * Same binding as populateNativeAd without a media view; the card color goes on the
     * NativeAdView background instead of a CardView, so layouts lacking adview_card also work
     * here.
     */
    public final void populateNativeAdSimple(final ViewGroup viewGroup, final o5.b_2 nativeAd, final View view, int size) {
        Button button = view.findViewById(R.id.ad_call_to_action);
        button.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView adLabel = view.findViewById(R.id.adText);
        adLabel.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView textView = view.findViewById(R.id.ad_headline);
        TextView textView2 = view.findViewById(R.id.ad_body);

        LinearLayout llspace = view.findViewById(R.id.ll_space);
        if (llspace != null) {
            CardView cardView = view.findViewById(R.id.ll_space_card);
            cardView.setCardBackgroundColor(Color.parseColor("#" + spaceCardColor));
        }

        // cardView and nativeAdView below are the same view, found twice by the same id.
        NativeAdView cardView = view.findViewById(R.id.adview);
        cardView.setBackgroundColor(Color.parseColor("#" + cardColor));

        textView.setTextColor(Color.parseColor("#" + headlineColor));
        textView2.setTextColor(Color.parseColor("#" + bodyColor));

        NativeAdView nativeAdView = view.findViewById(R.id.adview);
        nativeAdView.setVisibility(View.VISIBLE);
        nativeAdView.setHeadlineView(view.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(view.findViewById(R.id.ad_body));
        nativeAdView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        nativeAdView.setIconView(view.findViewById(R.id.ad_app_icon));
        nativeAdView.setPriceView(view.findViewById(R.id.ad_price));
        nativeAdView.setStarRatingView(view.findViewById(R.id.ad_stars));
        nativeAdView.setStoreView(view.findViewById(R.id.ad_store));
        nativeAdView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));

        TextView headlineView = ((TextView) nativeAdView.getHeadlineView());
        n70 headlineSource = (n70) nativeAd;
        Objects.requireNonNull(headlineSource);
        String headline;
        try {
            headline = headlineSource.a.r();
        } catch (RemoteException e) {
            ke0.e("", e);
            headline = null;
        }
        headlineView.setText(headline);

        if (nativeAd.c() == null) {
            nativeAdView.getBodyView().setVisibility(View.GONE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.GONE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.d());
        }
        n70 iconSource = (n70) nativeAd;
        if (iconSource.c == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(iconSource.c.b);
            if (size != 2) {
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
        }
        if (nativeAd.f() == null) {
            nativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            nativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getPriceView()).setText(nativeAd.f());
        }
        if (nativeAd.h() == null) {
            nativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            nativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getStoreView()).setText(nativeAd.h());
        }
        if (size == 2 || size == 3 || nativeAd.g() == null) {
            nativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) nativeAdView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            nativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() != null) {
            ((TextView) nativeAdView.getAdvertiserView()).setText(nativeAd.b());
        }
        nativeAdView.getAdvertiserView().setVisibility(View.GONE);
        nativeAdView.setNativeAd((nativeAd));
        viewGroup.removeAllViews();
        viewGroup.addView(view);
    }

    /**
     * The package manager throws NameNotFoundException when it has no application info for the
     * name, which maps to false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Computes an adaptive banner size: screen width in dp, a height chosen by width band, capped
     * at 15 percent of the screen height in dp or 90, and raised to at least 50.
     */
    public final z4.g_2 buildBannerSize(Activity activity) {
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        // Example: 1080 px at density 2.625 gives 411 dp.
        int width = (int) (displayMetrics.widthPixels / displayMetrics.density); // Width of the screen in dp
        z4.g_2 standardBanner = z4.g_2.a;
        Handler uiHandler = de0.a;
        z4.g_2 adSize;

        int heightDp = -1;

        Context context = activity.getApplicationContext();
        if (context == null) {
            context = activity;
        }
        Resources resources = context.getResources();
        Configuration configuration;
        if (resources != null
                && (displayMetrics = resources.getDisplayMetrics()) != null
                && (configuration = resources.getConfiguration()) != null) {
            int orientation = configuration.orientation;
            int sidePixels = orientation;
            if (orientation == sidePixels) {
                sidePixels = displayMetrics.heightPixels;
            } else {
                sidePixels = displayMetrics.widthPixels;
            }

            // heightDp stays -1 only when resources, metrics or configuration are
            // missing, and then the size below is used.
            heightDp = Math.round(((float) sidePixels) / displayMetrics.density);
        }


        // Without resources, metrics or configuration, the preset z4.g_2.i is used and no height
        // is computed.
        if (heightDp == -1) {
            adSize = z4.g_2.i;
        } else {
            // Example: 2160 px height at density 2.625 gives 823 dp, and 823 × 0.15 rounds to 123,
            // so the cap is min(90, 123) = 90.
            int maxHeight = Math.min(90, Math.round(((float) heightDp) * 0.15f));
            int height;
            // Bands scale standard heights: over 655 dp from 728 by 90, over 526 from 468 by 60,
            // up to 432 from 320 by 50, with fixed 81 and 68 in between. For 411 dp, 50 × 411 /
            // 320 rounds to 64.
            if (width > 655) {
                height = Math.round(90.0f * (((float) width) / 728.0f));
            } else if (width > 632) {
                height = 81;
            } else if (width > 526) {
                height = Math.round(60.0f * (((float) width) / 468.0f));
            } else if (width > 432) {
                height = 68;
            } else {
                height = Math.round(50.0f * (((float) width) / 320.0f));
            }


            // Clamps into 50 to maxHeight, with 50 winning when maxHeight is smaller; the 411 dp
            // example stays 64, giving a 411 by 64 size.
            final int max = Math.max(Math.min(height, maxHeight), 50);

            adSize = new z4.g_2(width, max);
        }
        adSize.n = true;
        return adSize;
    }

    /**
     * Wraps before reading, so with 3 entries and index 3 it returns entry 0 and leaves the index
     * at 1. moreApps must be non-empty, which showInterstitial and showCustomNative check before
     * calling.
     */
    public MoreAppItem nextMoreApp() {
        if (moreAppIndex == moreApps.size()) {
            moreAppIndex = 0;
        }

        MoreAppItem moreApp = moreApps.get(moreAppIndex);
        moreAppIndex++;
        return moreApp;
    }

    /**
     * Picks a layout by size: 1 and any other unknown size use the medium layout, 2 the small one,
     * and 3 a banner layout chosen by bannerEnabled. The unknown-size path calls
     * setAdLayoutHeight, which changes nothing for sizes other than 1.
     */
    public final View inflateAdLayout(Activity activity, ViewGroup viewGroup, int size) {
        View inflate;

        if (size != 1) {
            if (size != 2) {
                if (size != 3) {
                    inflate = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);
                    setAdLayoutHeight(activity, viewGroup, size);
                } else {
                    if (bannerEnabled == 1) {
                        inflate = activity.getLayoutInflater().inflate(
                                R.layout.ad_unit_admob_small_banner, null);
                    } else {
                        inflate = activity.getLayoutInflater().inflate(
                                R.layout.ad_unit_admob_bannerad, null);
                    }
                }
            } else {
                inflate = activity.getLayoutInflater().inflate(
                        R.layout.ad_unit_admob_small, null);
            }
        } else {
            inflate = activity.getLayoutInflater().inflate(R.layout.ad_unit_admob_med, null);
        }


        return inflate;
    }

    /**
     * For size 1 only, sets viewGroup's height to 40 percent of the screen height using integer
     * division, so 2160 px gives 864 px; other sizes keep the group's current params.
     */
    public final void setAdLayoutHeight(Activity activity, ViewGroup viewGroup, int size) {
        if (size == 1) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    (activity.getResources().getDisplayMetrics().heightPixels * 40) / 100
            );
            viewGroup.setLayoutParams(layoutParams);
        }
    }

    /**
     * Preloads a native ad into nativeAd for the next showNativeAds call. It runs only when ads
     * and natives are both enabled and the state is "show" or "fail". The loaded callback stores
     * the ad and sets "loaded" without showing anything.
     */
    public void loadNativeAd(final Activity activity, final int size) {

        if (adsEnabled == 1 && nativeEnabled == 1) {
            if (nativeState.equals("show") || nativeState.equals("fail")) {
                String adUnitId = nativeIds[0];
                v5.a_2.m(activity, "context cannot be null");
                g5.q_2 clientApi = g5.s_2.a.c;
                q40 adapterCreator = new q40();
                Objects.requireNonNull(clientApi);
                // The loader is assembled step by step: ad listener, native options, then the load
                // listener. Each RemoteException only logs, and a failed build falls back to a
                // loader made from a3_2, so adLoader is never null.
                j0_2 adLoaderBuilder = (j0_2) new g5.l_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                try {
                    adLoaderBuilder.C1(new o70(new o5.b_2.c_2() {
                        @Override
                        public void a(final o5.b_2 nativeAd2) {
                            Log.e("admobNative", "loaded:  ");
                            nativeState = "loaded";
                            nativeAd = nativeAd2;
                        }
                    }));
                } catch (RemoteException e) {
                    ke0.h("Failed to add google native ad listener", e);
                }
                try {
                    adLoaderBuilder.c1(new lw(4, false, -1, false, 1, new o3_2(new z4.s_2(new z4.s_2.a_2())), false, 0));
                } catch (RemoteException e2) {
                    ke0.h("Failed to specify native ad options", e2);
                }
                NativePreloadListener preloadListener = new NativePreloadListener(this);
                try {

                    adLoaderBuilder.Z0(new q3_2(preloadListener));
                } catch (RemoteException e3) {
                    ke0.h("Failed to set AdListener.", e3);
                }

                z4.e_2 adLoader;
                try {
                    adLoader = new z4.e_2(activity, adLoaderBuilder.b(), y3_2.a);
                } catch (RemoteException e4) {
                    ke0.e("Failed to build AdLoader.", e4);
                    adLoader = new z4.e_2(activity, new a3_2(new b3_2()), y3_2.a);
                }
                Log.e("admobNative", "loading:  ");
                // State becomes "loading" before the request goes out, so a second call before the
                // result arrives is stopped by the state check.
                nativeState = "loading";
                i2_2 requestBuilder = new i2_2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                j2_2 adRequest = new j2_2(requestBuilder);


                xt.c(adLoader.b);
                // When both flags read true, the request is handed to the yd0.b executor and the
                // method returns; otherwise the load call runs on the calling thread.
                if (((Boolean) iv.c.e()).booleanValue() && ((Boolean) g5.t_2.a.d.a(xt.I7)).booleanValue()) {
                    yd0.b.execute(new z4.t_2(adLoader, adRequest));
                    return;
                }
                try {
                    adLoader.c.o3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e5) {
                    ke0.e("Failed to load ad.", e5);
                }


            }
        }
    }

    /**
     * Same preload sequence as loadNativeAd, but for native banners: it uses nativeIds[0], stores
     * into bannerNativeAd, drives bannerState and passes a BannerPreloadListener.
     */
    public final void loadBannerNative(final Activity activity) {
        if (adsEnabled == 1 && bannerEnabled == 1) {
            if (bannerState.equals("show") || bannerState.equals("fail")) {
                String adUnitId = nativeIds[0];
                v5.a_2.m(activity, "context cannot be null");
                g5.q_2 clientApi = g5.s_2.a.c;
                q40 adapterCreator = new q40();
                Objects.requireNonNull(clientApi);
                j0_2 adLoaderBuilder = (j0_2) new g5.l_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                try {
                    adLoaderBuilder.C1(new o70(new o5.b_2.c_2() {
                        @Override
                        public void a(final o5.b_2 nativeAd2) {
                            bannerNativeAd = nativeAd2;
                            Log.e("admobBanner", "loaded:  ");
                            bannerState = "loaded";
                        }
                    }));
                } catch (RemoteException e) {
                    ke0.h("Failed to add google native ad listener", e);
                }
                try {
                    // These options pass null where the native loaders pass an o3_2 wrapper.
                    adLoaderBuilder.c1(new lw(4, false, -1, false, 0, null, false, 0));
                } catch (RemoteException e2) {
                    ke0.h("Failed to specify native ad options", e2);
                }
                BannerPreloadListener preloadListener = new BannerPreloadListener(this);
                try {
                    adLoaderBuilder.Z0(new q3_2(preloadListener));
                } catch (RemoteException e3) {
                    ke0.h("Failed to set AdListener.", e3);
                }

                z4.e_2 adLoader;
                try {
                    adLoader = new z4.e_2(activity, adLoaderBuilder.b(), y3_2.a);
                } catch (RemoteException e4) {
                    ke0.e("Failed to build AdLoader.", e4);
                    adLoader = new z4.e_2(activity, new a3_2(new b3_2()), y3_2.a);
                }
                Log.e("admobBanner", "loading:  ");
                bannerState = "loading";
                i2_2 requestBuilder = new i2_2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                final j2_2 adRequest = new j2_2(requestBuilder);


                xt.c(adLoader.b);
                if (((Boolean) iv.c.e()).booleanValue() && ((Boolean) g5.t_2.a.d.a(xt.I7)).booleanValue()) {
                    yd0.b.execute(new z4.t_2(adLoader, adRequest));
                    return;
                }
                try {
                    adLoader.c.o3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e5) {
                    ke0.e("Failed to load ad.", e5);
                }


            }
        }
    }

    /**
     * Preloads a view banner from state "show" or "fail". The listener's c sets "fail" and drops
     * the view; its e sets "loaded".
     */
    public void loadBanner(final Activity activity) {

        if (bannerState.equals("show") || bannerState.equals("fail")) {

            bannerAdView = new z4.i_2(activity);

            z4.f_2.a_2 aBuilder = new z4.f_2.a_2();
            z4.f_2 request = (new z4.f_2(aBuilder));

            Log.e("admobBanner", "loading:  ");
            bannerState = "loading";

            // The unit id and the size from buildBannerSize are set on the view before the request
            // is made.
            bannerAdView.setAdUnitId(bannerIds[0]);
            z4.g_2 adSize = buildBannerSize(activity);
            bannerAdView.setAdSize(adSize);

            bannerAdView.a(request);
            bannerAdView.setAdListener(new z4.c_2() {
                @Override
                public void c(z4.m_2 error) {

                    Log.e("admobBanner", "fail:  ");
                    bannerState = "fail";
                    bannerAdView = null;
                }

                @Override
                public void R() {
                }

                @Override
                public void b() {
                }

                @Override
                public void d() {

                }

                @Override
                public void e() {

                    Log.e("admobBanner", "loaded:  ");
                    bannerState = "loaded";

                }

                @Override
                public void f() {
                }

            });
        }
    }

    /**
     * Shows a banner in viewGroup according to bannerEnabled: 0 hides it unless fallbackVisible is
     * set, 2 uses a view banner, and any other value uses a native banner. A preloaded view or
     * native ad is used first, followed by a new preload. Otherwise a fresh request is made and
     * the result is shown when it arrives.
     */
    public void showBanner(final Activity activity, ViewGroup viewGroup) {

        // The size 3 layout is inflated before the enable checks, so that work happens even when
        // the banner then stays hidden.
        View inflateAdLayout = inflateAdLayout(activity, viewGroup, 3);
        if (adsEnabled == 0 || bannerEnabled == 0) {
            // With ads or banners off, the group is hidden only when fallbackVisible is 0;
            // otherwise its visibility is left as it was.
            if (fallbackVisible == 0) {
                viewGroup.setVisibility(View.GONE);
                return;
            }
            return;
        }
        if (bannerEnabled == 2) {
            if (adsEnabled == 0 || bannerEnabled != 2) {
                inflateAdLayout.setVisibility(View.GONE);
                return;
            }
            FrameLayout bannerContainer = (inflateAdLayout.findViewById(R.id.banner_container));

            // The layout replaces the group's content before any banner view is placed in its
            // container.
            viewGroup.removeAllViews();
            viewGroup.addView(inflateAdLayout);

            // The preloaded view moves into the container, the field is cleared and the state
            // reset to "show" so loadBanner can start the next preload.
            if (bannerAdView != null) {
                bannerContainer.removeAllViews();
                bannerContainer.addView(this.bannerAdView);
                bannerAdView = null;
                Log.e("admobBanner", "show:  ");
                bannerState = "show";

                loadBanner(activity);
            } else {

                // With no preloaded view, a new banner is requested and BannerViewListener
                // receives the group, container and activity; the new view is also stored in
                // bannerAdView.
                bannerAdView = new z4.i_2(activity);

                z4.f_2.a_2 aBuilder = new z4.f_2.a_2();
                z4.f_2 request = (new z4.f_2(aBuilder));
                bannerAdView.setAdUnitId(bannerIds[0]);
                z4.g_2 adSize = buildBannerSize(activity);
                bannerAdView.setAdSize(adSize);

                bannerAdView.a(request);
                bannerAdView.setAdListener(new BannerViewListener(this, viewGroup, bannerContainer, activity));
            }

            return;
        } else {
            // A preloaded native banner is shown in the simple layout with its spacer hidden, the
            // field is cleared, and loadBannerNative is asked for the next one.
            if (bannerNativeAd != null) {

                Log.e("Aks", "Native Banner : Banner preload display3");
                populateNativeAdSimple(viewGroup, bannerNativeAd, inflateAdLayout, 3);

                LinearLayout ll_space = (inflateAdLayout.findViewById(R.id.ll_space));
                if (ll_space != null) {
                    (inflateAdLayout.findViewById(R.id.ll_space)).setVisibility(View.GONE);
                }

                bannerNativeAd = null;

                Log.e("Aks", "Native Banner preload start3");
                loadBannerNative(activity);


            } else {


                String adUnitId = nativeIds[0];
                v5.a_2.m(activity, "context cannot be null");
                g5.q_2 clientApi = g5.s_2.a.c;
                q40 adapterCreator = new q40();
                Objects.requireNonNull(clientApi);
                j0_2 adLoaderBuilder = (j0_2) new g5.l_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                try {
                    adLoaderBuilder.C1(new o70(new o5.b_2.c_2() {
                        @Override
                        public void a(final o5.b_2 nativeAd2) {

                            // An ad that arrives after the activity is destroyed, finishing or
                            // changing configuration gets a() and is not shown; otherwise an
                            // earlier bannerNativeAd gets a() before being replaced.
                            if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                                nativeAd2.a();
                                return;
                            }

                            if (bannerNativeAd != null) {
                                bannerNativeAd.a();

                            }
                            // The ad passes through bannerNativeAd only for this populate; the
                            // field is cleared and the state set to "show", so loadBannerNative's
                            // check lets the next preload start.
                            bannerNativeAd = nativeAd2;

                            Log.e("admobBanner", "loaded:  ");
                            bannerState = "loaded";

                            Log.e("kp_new", " banner : Display3");
                            populateNativeAdSimple(viewGroup, bannerNativeAd, inflateAdLayout, 3);

                            LinearLayout ll_space = (inflateAdLayout.findViewById(R.id.ll_space));
                            if (ll_space != null) {
                                (inflateAdLayout.findViewById(R.id.ll_space)).setVisibility(View.GONE);
                            }
                            bannerNativeAd = null;

                            Log.e("admobBanner", "show:  ");
                            bannerState = "show";

                            loadBannerNative(activity);


                        }
                    }));
                } catch (RemoteException e) {
                    ke0.h("Failed to add google native ad listener", e);
                }

                Log.e("Aks", "Banner 1st time: Request3");
                try {
                    adLoaderBuilder.c1(new lw(4, false, -1, false, 0, null, false, 0));
                } catch (RemoteException e2) {
                    ke0.h("Failed to specify native ad options", e2);
                }
                BannerLoadListener loadListener = new BannerLoadListener(this, 3, viewGroup);
                try {
                    adLoaderBuilder.Z0(new q3_2(loadListener));
                } catch (RemoteException e3) {
                    ke0.h("Failed to set AdListener.", e3);
                }

                z4.e_2 adLoader;
                try {
                    adLoader = new z4.e_2(activity, adLoaderBuilder.b(), y3_2.a);
                } catch (RemoteException e4) {
                    ke0.e("Failed to build AdLoader.", e4);
                    adLoader = new z4.e_2(activity, new a3_2(new b3_2()), y3_2.a);
                }

                Log.e("admobBanner", "loading:  ");
                bannerState = "loading";
                Log.e("kp_new", "onAdLoaded banner : AdRequest3");
                i2_2 requestBuilder = new i2_2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                final j2_2 adRequest = new j2_2(requestBuilder);


                xt.c(adLoader.b);
                if (((Boolean) iv.c.e()).booleanValue() && ((Boolean) g5.t_2.a.d.a(xt.I7)).booleanValue()) {
                    yd0.b.execute(new z4.t_2(adLoader, adRequest));
                    return;
                }
                try {
                    adLoader.c.o3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e5) {
                    ke0.e("Failed to load ad.", e5);
                }

                return;
            }
        }

    }

    /**
     * Fills viewGroup with a house ad built from the next moreApps entry. The entry is taken and
     * the layout inflated before the enable check, so moreAppIndex advances even when the group
     * then stays hidden.
     */
    public final void showCustomNative(final Activity activity, final ViewGroup viewGroup, int size) {
        if (moreApps.size() == 0) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        final MoreAppItem next = nextMoreApp();
        if (next == null) {
            viewGroup.setVisibility(View.GONE);
            return;
        }
        Log.e("pol_zxc1", "getCustomView: " + size);
        View view;
        // Size 1 and unknown sizes use the medium layout and call the height helper, which only
        // acts for size 1; size 2 uses the small layout.
        if (size == 1) {
            Log.e("pol_zxc2", "getCustomView: " + size);
            view = activity.getLayoutInflater().inflate(R.layout.cust_med_native, null);
            setAdLayoutHeight(activity, viewGroup, size);
        } else if (size == 2) {
            Log.e("pol_zxc3", "getCustomView: " + size);
            view = activity.getLayoutInflater().inflate(R.layout.cust_small_native, null);
        } else {
            Log.e("pol_zxc4", "getCustomView: " + size);
            view = activity.getLayoutInflater().inflate(R.layout.cust_med_native, null);
            setAdLayoutHeight(activity, viewGroup, size);
        }

        // With ads or natives off, the group is hidden only when fallbackVisible is 0; the
        // inflated view is never added.
        if (adsEnabled == 0 || nativeEnabled == 0) {
            if (fallbackVisible == 0) {
                viewGroup.setVisibility(View.GONE);
                return;
            }
            return;
        }

        Button button = view.findViewById(R.id.btn_install);
        button.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView txtAdBtn = view.findViewById(R.id.adText);
        txtAdBtn.setBackgroundColor(Color.parseColor("#" + buttonColor));

        TextView txtAppName = view.findViewById(R.id.tv_appname);
        txtAppName.setTextColor(Color.parseColor("#" + headlineColor));

        TextView txtAdDes = view.findViewById(R.id.tv_desc);
        txtAdDes.setTextColor(Color.parseColor("#" + bodyColor));

        LinearLayout adview_card = view.findViewById(R.id.adview);
        adview_card.setBackgroundColor(Color.parseColor("#" + cardColor));

        final ImageView image_banner = view.findViewById(R.id.iv_banner);
        ImageView image_logo = view.findViewById(R.id.iv_logo);

        final TextView tv_appname = view.findViewById(R.id.tv_appname);
        final LinearLayout ll_app_panel = view.findViewById(R.id.ll_app_panel);

        RatingBar ad_stars = view.findViewById(R.id.ad_stars);
        TextView tv_rating = view.findViewById(R.id.tv_rating);
        TextView tv_download = view.findViewById(R.id.tv_download);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        Button btn_install = view.findViewById(R.id.btn_install);

        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(500);
        alphaAnimation.setStartOffset(20);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);

        
        try {

            // Images load through currentActivity, not the activity argument. If the banner image
            // fails, viewGroup is emptied, removing the house ad added at the end of this method.
            Glide.with(currentActivity).load(next.banner).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException exception, Object model, Target<Drawable> target, boolean isFirstResource) {

                    viewGroup.removeAllViews();
                    return false;
                }

            }).into(image_banner);

            Glide.with(currentActivity).load(next.logo).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_logo);

        } catch (Exception e) {
        }

        // Populate the data views
        if (next.packageName.contains("http")) {
            // An entry whose packageName contains "http" counts as a web link with fixed texts;
            // otherwise the app name is cut at the first slash, so "Photo Editor / Free" shows
            // "Photo Editor".
            tv_appname.setText("Play & Win Coins Daily.");
            btn_install.setText("Play Now");
        } else {
            tv_appname.setText(next.appName.split("/")[0].trim());
            btn_install.setText("Install");
        }

        // Float.parseFloat throws NumberFormatException for a non-numeric rating, and that escapes
        // this method; "4.5" shows 4.5 stars and the text "(4.5)".
        ad_stars.setRating(Float.parseFloat(next.rating));
        tv_rating.setText("(" + next.rating + ")");
        tv_download.setText(next.download + " +");
        tv_desc.setText(next.shortDescription.trim());

        btn_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {

                String packageName = next.packageName;

                // Links open through openUrl; package names open the store details page with a
                // plain VIEW intent, which throws ActivityNotFoundException if nothing can handle
                // it.
                if (packageName.contains("http")) {
                    openUrl(activity, packageName);
                } else {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }

            }
        });


        // The house ad replaces whatever viewGroup held before.
        viewGroup.removeAllViews();
        viewGroup.addView(view);


    }

    /**
     * Fills viewGroup with a native ad of the given size. It first places the layout with its
     * spacer when fallbackVisible and adsEnabled are both 1, then chooses one of four outcomes. It
     * hides the group when ads or natives are off (unless fallbackVisible), shows spaceImage when
     * there is no unit id and no fallback, or shows a preloaded nativeAd. Otherwise, while a load
     * is pending, it hides the slot or shows a house ad, and failing that it requests an ad and
     * shows it on arrival.
     */
    public void showNativeAds(final Activity activity, final ViewGroup viewGroup, ImageView spaceImage, final int size) {

        View inflateAdLayout = inflateAdLayout(activity, viewGroup, size);
        // Unless fallbackVisible and adsEnabled are both 1, the layout is not added here and its
        // spacer is hidden; the ad paths add it later through populateNativeAd.
        if (fallbackVisible != 1 || adsEnabled != 1) {
            if (adsEnabled == 0) {
                viewGroup.setVisibility(View.GONE);
            }
            LinearLayout ll_space = (inflateAdLayout.findViewById(R.id.ll_space));
            if (ll_space != null) {
                (inflateAdLayout.findViewById(R.id.ll_space)).setVisibility(View.GONE);
            }

        } else {

            LinearLayout ll_space = (inflateAdLayout.findViewById(R.id.ll_space));

            if (ll_space != null) {
                (inflateAdLayout.findViewById(R.id.ll_space)).setVisibility(View.VISIBLE);

                CardView cardView = (inflateAdLayout.findViewById(R.id.ll_space_card));
                cardView.setCardBackgroundColor(Color.parseColor("#" + spaceCardColor));

            }
            viewGroup.removeAllViews();
            viewGroup.addView(inflateAdLayout);
        }
        // Applies the size 1 height after the placement above, whichever branch ran.
        setAdLayoutHeight(activity, viewGroup, size);

        if (adsEnabled == 0 || nativeEnabled == 0) {
            Log.e("pol_ap1", "showNativeAds: ");
            if (fallbackVisible == 0) {
                viewGroup.setVisibility(View.GONE);
                return;
            }
            return;
        } else if (nativeEnabled == 1 && nativeCustomView == 0 && fallbackVisible == 0 && nativeIds[0].isEmpty()) {
            Log.e("Kp_pol_ap3", "showNativeAds: ");
            if (spaceImage != null) {
                spaceImage.setVisibility(View.VISIBLE);
            }
            viewGroup.setVisibility(View.GONE);
        } else {
            if (nativeAd != null) {

                populateNativeAd(viewGroup, nativeAd, inflateAdLayout, size);


                // Clearing the field and resetting the state to "show" lets loadNativeAd pass its
                // state check for the next preload.
                nativeAd = null;

                Log.e("admobNative", "show:  ");
                nativeState = "show";

                loadNativeAd(activity, size);

            } else {
                // State is "loading" or "loaded", so no second request is sent. For size 3, or
                // when nativeCustomView is not 1, the slot is hidden unless fallbackVisible;
                // otherwise showCustomNative fills it.
                if (!nativeState.equals("show") && !nativeState.equals("fail")) {

                    Log.e("admobInt", "admobNative return");

                    if (size == 3 || nativeCustomView != 1) {

                        if (fallbackVisible == 0) {
                            viewGroup.setVisibility(View.GONE);
                            return;
                        }
                        return;
                    }
                    Log.e("pol_zxc6", "getCustomView: " + size);
                    showCustomNative(activity, viewGroup, size);
                    return;
                }

                String adUnitId = nativeIds[0];
                v5.a_2.m(activity, "context cannot be null");
                g5.q_2 clientApi = g5.s_2.a.c;
                q40 adapterCreator = new q40();
                Objects.requireNonNull(clientApi);
                j0_2 adLoaderBuilder = (j0_2) new g5.l_2(clientApi, activity, adUnitId, adapterCreator).d(activity, false);
                try {
                    adLoaderBuilder.C1(new o70(new o5.b_2.c_2() {
                        @Override
                        public void a(final o5.b_2 nativeAd2) {


                            Log.e("aks", "load 1st native: " + " ");

                            // An ad that arrives after the activity is destroyed, finishing or
                            // changing configuration gets a() and is not shown; a nativeAd still
                            // held also gets a() before being replaced.
                            if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
                                nativeAd2.a();
                                return;
                            }

                            if (nativeAd != null) {
                                nativeAd.a();

                            }

                            Log.e("admobNative", "loaded: 1 ");
                            nativeState = "loaded";
                            nativeAd = nativeAd2;

                            // The ad is shown at once, then the field is cleared and the state
                            // reset to "show" so loadNativeAd's check lets the preload start.
                            populateNativeAd(viewGroup, nativeAd, inflateAdLayout, size);
                            nativeAd = null;

                            Log.e("admobNative", "show:  ");
                            nativeState = "show";

                            loadNativeAd(activity, size);


                        }
                    }));
                } catch (RemoteException e) {
                    ke0.h("Failed to add google native ad listener", e);
                }
                try {
                    adLoaderBuilder.c1(new lw(4, false, -1, false, 1, new o3_2(new z4.s_2(new z4.s_2.a_2())), false, 0));
                } catch (RemoteException e2) {
                    ke0.h("Failed to specify native ad options", e2);
                }
                NativeLoadListener loadListener = new NativeLoadListener(this, size, viewGroup);
                try {
                    adLoaderBuilder.Z0(new q3_2(loadListener));
                } catch (RemoteException e3) {
                    ke0.h("Failed to set AdListener.", e3);
                }

                z4.e_2 adLoader;
                try {
                    adLoader = new z4.e_2(activity, adLoaderBuilder.b(), y3_2.a);
                } catch (RemoteException e4) {
                    ke0.e("Failed to build AdLoader.", e4);
                    adLoader = new z4.e_2(activity, new a3_2(new b3_2()), y3_2.a);
                }

                Log.e("kp_new", "onAdLoaded native : AdRequest" + size);
                Log.e("admobNative", "loading:");
                // Set just before sending, so a call made while this request is pending takes the
                // house-ad or hide branch instead of requesting again.
                nativeState = "loading";
                i2_2 requestBuilder = new i2_2();
                requestBuilder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");
                j2_2 adRequest = new j2_2(requestBuilder);

                xt.c(adLoader.b);
                if (((Boolean) iv.c.e()).booleanValue() && ((Boolean) g5.t_2.a.d.a(xt.I7)).booleanValue()) {
                    yd0.b.execute(new z4.t_2(adLoader, adRequest));
                    return;
                }
                try {
                    adLoader.c.o3(adLoader.a.a(adLoader.b, adRequest));
                } catch (RemoteException e5) {
                    ke0.e("Failed to load ad.", e5);
                }

            }

        }
    }

    /**
     * Shows a non-cancelable dialog with redirect artwork whose button opens url with a VIEW
     * intent; a missing handler is retried once with an equal intent and then ignored. Window size
     * and the transparent background are set after show().
     */
    public void showInstallDialog(final String url, final Activity activity) {
        final Dialog aDialog = new Dialog(activity);
        aDialog.setCancelable(false);

        // Setting dialogview
        int redirect_image;
        View inflate = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        aDialog.setContentView(inflate);

        ImageView update = (ImageView) inflate.findViewById(R.id.update);
        ImageView update_redirect_text = (ImageView) inflate.findViewById(R.id.update_redirect_text);
        ImageView image_dialog = (ImageView) inflate.findViewById(R.id.image_dialog);

        redirect_image = R.drawable.sdk_redirect_text;
        update_redirect_text.setImageResource(redirect_image);

        redirect_image = R.drawable.sdk_redirect_btn;
        update.setImageResource(redirect_image);

        redirect_image = R.drawable.sdk_image_redirect;
        image_dialog.setImageResource(redirect_image);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    try {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        activity.startActivity(browserIntent);
                    } catch (ActivityNotFoundException f) {
                    }
                }
            }
        });

        aDialog.create();
        aDialog.show();
        Window window = aDialog.getWindow();
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Same dialog layout as showInstallDialog with update artwork; the button opens url with a
     * VIEW intent and a missing handler is ignored without a retry.
     */
    public void showUpdateDialog(final String url, final Activity activity) {
        final Dialog aDialog = new Dialog(activity);

        aDialog.setCancelable(false);
        // Setting dialogview
        int update_image;
        View inflate = activity.getLayoutInflater().inflate(R.layout.installnewappdialog, null);
        aDialog.setContentView(inflate);

        ImageView update = (ImageView) inflate.findViewById(R.id.update);
        ImageView update_redirect_text = (ImageView) inflate.findViewById(R.id.update_redirect_text);
        ImageView image_dialog = (ImageView) inflate.findViewById(R.id.image_dialog);

        update_image = R.drawable.sdk_update_text;
        update_redirect_text.setImageResource(update_image);

        update_image = R.drawable.sdk_update_now_btn;
        update.setImageResource(update_image);

        update_image = R.drawable.sdk_image_update;
        image_dialog.setImageResource(update_image);

        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri marketUri = Uri.parse(url);
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    activity.startActivity(marketIntent);
                } catch (android.content.ActivityNotFoundException anfe) {
                }
            }
        });
        aDialog.create();
        aDialog.show();
        Window window = aDialog.getWindow();
        window.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    /**
     * Returns true only when an active network exists and reports itself connected; no active
     * network gives false.
     */
    public static boolean isNetworkConnected(final Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the static moreApps list; the parameter shadows the field, so the field is reached
     * through this. ad_id and app_AdFormat are read and discarded, yet a missing key still throws.
     * Any JSONException ends parsing and keeps the entries added so far.
     */
    public void parseMoreApps(JSONArray moreApps) {
        try {
            if (this.moreApps != null) {
                this.moreApps.clear();
            }
            for (int i = 0; i < moreApps.length(); i++) {
                JSONObject data_getAdDetails = moreApps.getJSONObject(i);
                MoreAppItem ai = new MoreAppItem();
                data_getAdDetails.getInt("ad_id");
                ai.appName = data_getAdDetails.getString("app_name");
                ai.packageName = data_getAdDetails.getString("app_packageName");
                ai.logo = data_getAdDetails.getString("app_logo");
                ai.banner = data_getAdDetails.getString("app_banner");
                // The key spelling app_shortDecription must match the response as it stands.
                ai.shortDescription = data_getAdDetails.getString("app_shortDecription");
                ai.rating = data_getAdDetails.getString("app_rating");
                ai.download = data_getAdDetails.getString("app_download");
                data_getAdDetails.getString("app_AdFormat");
                this.moreApps.add(ai);
            }
        } catch (JSONException e2) {
            Log.e("kp_log_1111", "onResponse: " + e2.toString());
        }
    }

    /**
     * Rebuilds moreAppItems from MORE_APP_SPLASH, skipping the entry for this app's own package
     * and marking each remaining one with whether it is installed. A missing array key leaves the
     * list untouched, because the clear comes after that read.
     */
    public static void parseMoreAppSplash(JSONObject response, Activity activity) {
        try {
            JSONArray routerobj = response.getJSONArray("MORE_APP_SPLASH");
            if (moreAppItems != null) {
                moreAppItems.clear();
            }
            for (int i = 0; i < routerobj.length(); i++) {
                JSONObject content = routerobj.getJSONObject(i);
                if (!content.getString("app_packageName").equals((activity).getPackageName())) {
                    // Rating and size strings are random here, not read from the response. The
                    // rating falls in 4.3 to about 5.09 and is cut to 3 characters, so 4.8123
                    // becomes "4.8". The size falls in 4.3 to about 12.09 and is cut to one
                    // decimal, so 7.356 becomes "7.3 MB" and 10.52 "10.5 MB".
                    moreAppItems.add(new SplashAppItem((content.getString("app_id")),
                            (content.getString("app_name")), (content.getString("app_packageName")),
                            (content.getString("app_logo")), (content.getString("app_status")),
                            ("" + ((Math.random() * 0.78999996f) + 4.3f)).substring(0, 3), ("" + Math.floor(((Math.random() * 7.789999961853027d) + 4.300000190734863d) * 10) / 10) + " MB",
                            isPackageInstalled(activity, (content.getString("app_packageName")))));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows interstitialAd directly, or first shows a non-cancelable progress dialog for one
     * second when dialogBeforeAd is 1 and no splash failure is pending. interstitialAd must still
     * be non-null when the show runs, including when the timer finishes.
     */
    public final void showProgressThenAd(Activity context) {
        if (dialogBeforeAd == 1 && !splashFailPending) {
            Log.e("Kp_inter_load", "onAdLoaded: app_dialogBeforeAdShow");
            progressDialog = new Dialog(context);

            View dialogView = LayoutInflater.from(context).inflate(R.layout.ad_progress_dialog, null);
            progressDialog.setContentView(dialogView);

            progressDialog.setCancelable(false);

            progressDialog.getWindow().setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            progressDialog.show();

            // A single 1000 ms countdown; onFinish dismisses the dialog and then shows the ad from
            // the same context.
            new CountDownTimer(1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    progressDialog.dismiss();
                    interstitialAd.d(context);
                }
            }.start();
        } else {
            interstitialAd.d(context); // Show ad directly
        }
    }

    /**
     * Passes style through as showInterstitial's frequency. With ads or interstitials off, the
     * callback runs at once without a null check, so it must be non-null.
     */
    public void showInterstitialIfEnabled(Activity activity, AdCallback callback, int style) {
        if (adsEnabled != 0 && interstitialEnabled != 0) {
            showInterstitial(activity, callback, style);
        } else {
            callback.onComplete();
        }
    }

    /**
     * Adds splashEnabled to the same gate; the disabled path here also needs a non-null callback.
     */
    public void showSplashInterstitialIfEnabled(Activity activity, AdCallback callback, int style) {
        if (adsEnabled != 0 && interstitialEnabled != 0 && splashEnabled != 0) {
            showInterstitial(activity, callback, style);
        } else {
            callback.onComplete();
        }
    }
}
