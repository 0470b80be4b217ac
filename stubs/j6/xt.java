// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the flag set; c loads it, I7 is one flag (off). No ad is ever served; called members only.
package j6;

import android.content.Context;

public class xt {
    public static final iv I7 = new iv(Boolean.FALSE);

    public static void c(Context context) {
    }
}
