// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: an interstitial; a load reports failure to its callback on the main thread. No ad is ever served; called members only.
package k5;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import z4.f_2;
import z4.l_2;
import z4.m_2;

public abstract class a_2 {
    public static void a(Context context, String adUnitId, f_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.a(m_2.noFill()));
    }

    public abstract void b(l_2 callback);

    public abstract void d(Activity activity);
}
