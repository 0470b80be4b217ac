// Stand-in for the ad SDK's AdManager: no ads are ever shown. Every load reports failure at once,
// every interstitial "show" reports closed at once, and native ad containers stay empty and hidden.
// The promoted-app lists and URLs are public fields a test may fill in.
package com.pesonal.adsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class AdManager {

    public interface NativeAdListener {
        void onAdLoaded();

        void onAdFailed();
    }

    public interface InterstitialLoadListener {
        void onAdLoaded();

        void onAdFailed();
    }

    public interface InterstitialCloseListener {
        void onAdClosed();
    }

    public interface InterstitialCallback {
        void onAdClosed();
    }

    public interface AdLoadCallback {
        void onAdLoaded();

        void onAdFailed();
    }

    private static AdManager instance;

    public ArrayList<AppItem> splashAppList = new ArrayList<>();
    public ArrayList<AppItem> exitAppList = new ArrayList<>();
    public String privacyPolicyUrl;
    public String moreAppsUrl;

    private AdManager() {
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public ArrayList<AppItem> getSplashAppList() {
        return splashAppList;
    }

    public ArrayList<AppItem> getExitAppList() {
        return exitAppList;
    }

    public void loadAds(Activity activity, AdLoadCallback callback) {
        if (callback != null) {
            callback.onAdFailed();
        }
    }

    public void loadInterstitialAd(Activity activity, InterstitialLoadListener listener) {
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    public void showInterstitialAd(Activity activity, InterstitialCloseListener listener) {
        if (listener != null) {
            listener.onAdClosed();
        }
    }

    public void showInterstitialAd(Activity activity, InterstitialCallback callback) {
        if (callback != null) {
            callback.onAdClosed();
        }
    }

    public void showNativeAd(Activity activity, FrameLayout container) {
        hide(container);
    }

    public void showNativeAd(Activity activity, FrameLayout container, NativeAdListener listener) {
        hide(container);
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    public void loadNativeAd(Activity activity, FrameLayout container, NativeAdListener listener) {
        hide(container);
        if (listener != null) {
            listener.onAdFailed();
        }
    }

    private static void hide(FrameLayout container) {
        if (container != null) {
            container.removeAllViews();
            container.setVisibility(View.GONE);
        }
    }
}
