// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: makes a native loader builder. No ad is ever served; called members only.
package g5;

import android.content.Context;

public class l_2 {
    public l_2(q_2 client, Context context, String adUnitId, j6.q40 adapters) {
    }

    public Object d(Context context, boolean remote) {
        return new j0_2();
    }
}
