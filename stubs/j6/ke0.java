// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: its log: e errors, h warnings. No ad is ever served; called members only.
package j6;

import android.util.Log;

public class ke0 {
    public static void e(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void h(String message, Throwable t) {
        Log.w("Ads", message, t);
    }
}
