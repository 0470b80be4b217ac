/*
 * In c it logs the error, sets the static nativeState to "fail" and nulls the manager's nativeAd,
 * so no failed or earlier ad is kept.
 */
package ads;

import android.util.Log;

/**
 * Listens to the native preload of loadNativeAd. A loaded ad reaches the o70 callback, which keeps
 * it; a failure sets nativeState to "fail", so the next loadNativeAd or showNativeAds may ask again.
 */
public class NativePreloadListener extends z4.c_2 {
    public final AdManager manager;

    public NativePreloadListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void c(z4.m_2 error) {
        Log.e("admobNative", "preload fail: " + error.b);
        AdManager.nativeState = "fail";
        manager.nativeAd = null;
    }
}
