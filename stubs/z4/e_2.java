// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: an ad loader: a makes the request that c loads. No ad is ever served; called members only.
package z4;

import android.content.Context;

import g5.a3_2;
import g5.y3_2;

public class e_2 {
    public final y3_2 a;
    public final Context b;
    public final a3_2 c;

    public e_2(Context context, a3_2 loader, y3_2 requestMaker) {
        this.b = context;
        this.c = loader;
        this.a = requestMaker;
    }
}
