// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: makes a request from a context and a built request. No ad is ever served; called members only.
package g5;

import android.content.Context;

public class y3_2 {
    public static final y3_2 a = new y3_2();

    public j2_2 a(Context context, j2_2 request) {
        return request;
    }
}
