// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the main-thread handler a. No ad is ever served; called members only.
package j6;

import android.os.Handler;
import android.os.Looper;

public class de0 {
    public static final Handler a = new Handler(Looper.getMainLooper());
}
