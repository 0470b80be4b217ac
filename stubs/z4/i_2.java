// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a banner view; a load reports failure to its listener on the main thread. No ad is ever served; called members only.
package z4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class i_2 extends FrameLayout {
    private c_2 listener;

    public i_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.c(m_2.noFill());
            }
        });
    }
}
