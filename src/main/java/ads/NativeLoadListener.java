/*
 * In c it logs the error, sets the static nativeState to "fail", then picks a fallback for
 * viewGroup using the size given at construction. Size 3, or any nativeCustomView other than 1,
 * leads to hiding the container, and only when fallbackVisible is 0. Otherwise showCustomNative
 * fills it.
 */
package ads;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Listens to the native ad that showNativeAds loads directly; a loaded ad is placed by the o70
 * callback. When it fails, the state is "fail" and the container falls back as it does while a
 * load is pending: the custom more-app layout for sizes other than 3 when nativeCustomView is 1,
 * otherwise hidden when fallbackVisible is 0.
 */
public class NativeLoadListener extends z4.c_2 {
    public final AdManager manager;
    public final int size;
    public final ViewGroup viewGroup;

    public NativeLoadListener(AdManager manager, int size, ViewGroup viewGroup) {
        this.manager = manager;
        this.size = size;
        this.viewGroup = viewGroup;
    }

    @Override
    public void c(z4.m_2 error) {
        Log.e("admobNative", "fail: " + error.b);
        AdManager.nativeState = "fail";
        // e.g. size 2 with nativeCustomView 1 skips this block and shows the custom layout, while
        // size 3 always takes it.
        if (size == 3 || AdManager.nativeCustomView != 1) {
            if (AdManager.fallbackVisible == 0) {
                viewGroup.setVisibility(View.GONE);
            }
            return;
        }
        // Draws with whatever activity is in the static AdManager.currentActivity when the failure
        // arrives, not with one stored here.
        manager.showCustomNative(AdManager.currentActivity, viewGroup, size);
    }
}
