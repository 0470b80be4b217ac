/*
 * Overrides only c. On an error it logs error.b, writes "fail" into the static
 * AdManager.bannerState, which all listeners share, and may hide viewGroup.
 */
package ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Listens to the native banner that showBanner loads directly; a loaded ad is placed by the o70
 * callback. When it fails, the state is "fail" and, with fallbackVisible 0, viewGroup is hidden.
 */
public class BannerLoadListener extends z4.c_2 {
    public final ViewGroup viewGroup;

    public BannerLoadListener(AdManager manager, int size, ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public void c(z4.m_2 error) {
        Log.e("admobBanner", "fail: " + error.b);
        AdManager.bannerState = "fail";
        // The container is hidden only when fallbackVisible is 0; any other value leaves it on
        // screen.
        if (AdManager.fallbackVisible == 0) {
            viewGroup.setVisibility(View.GONE);
        }
    }
}
