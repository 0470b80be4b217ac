/*
 * In c it logs the error, writes "fail" into the shared static bannerState and nulls the manager's
 * bannerNativeAd, so no earlier ad is kept after a failed preload.
 */
package ads;

import android.util.Log;

/**
 * Listens to the native banner preload of loadBannerNative. A loaded ad reaches the o70 callback,
 * which keeps it; a failure sets bannerState to "fail", so a later call may ask again.
 */
public class BannerPreloadListener extends z4.c_2 {
    public final AdManager manager;

    public BannerPreloadListener(AdManager manager) {
        this.manager = manager;
    }

    @Override
    public void c(z4.m_2 error) {
        Log.e("admobBanner", "preload fail: " + error.b);
        AdManager.bannerState = "fail";
        manager.bannerNativeAd = null;
    }
}
