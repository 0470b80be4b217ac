// Stand-in for the ad SDK's splash activity: only the app-exit hook AdManager calls, which has
// nothing to release here.
package com.personal.adsdk;

import android.app.Activity;

public class ADS_SplashActivity extends Activity {
    public void onAppExit() {
    }
}
