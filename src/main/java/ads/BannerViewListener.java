/*
 * e moves AdManager's bannerAdView into bannerContainer and chains loadBanner, while c records the
 * failure. Both paths null bannerAdView, so the manager holds no view after either outcome.
 * bannerState is static and shared with the other listeners, so whichever event comes last sets
 * it.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Listens to a banner view that showBanner loads directly. When it loads, the view held in
 * bannerAdView is moved into bannerContainer, the field is cleared and the next banner preloads,
 * as for a preloaded view. When it fails, the state is "fail" and, with fallbackVisible 0,
 * viewGroup is hidden.
 */
public class BannerViewListener extends z4.c_2 {
    public final AdManager manager;
    public final ViewGroup viewGroup;
    public final FrameLayout bannerContainer;
    public final Activity activity;

    public BannerViewListener(AdManager manager, ViewGroup viewGroup, FrameLayout bannerContainer, Activity activity) {
        this.manager = manager;
        this.viewGroup = viewGroup;
        this.bannerContainer = bannerContainer;
        this.activity = activity;
    }

    @Override
    public void e() {
        Log.e("admobBanner", "show:  ");
        // The container is emptied first so that it holds only the newly loaded banner.
        bannerContainer.removeAllViews();
        bannerContainer.addView(manager.bannerAdView);
        // The field is nulled once the view is in the container, so the manager no longer refers
        // to it.
        manager.bannerAdView = null;
        AdManager.bannerState = "show";
        manager.loadBanner(activity);
    }

    @Override
    public void c(z4.m_2 error) {
        Log.e("admobBanner", "fail: " + error.b);
        AdManager.bannerState = "fail";
        manager.bannerAdView = null;
        if (AdManager.fallbackVisible == 0) {
            viewGroup.setVisibility(View.GONE);
        }
    }
}
