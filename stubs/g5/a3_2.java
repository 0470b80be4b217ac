// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a native loader; o3 reports failure to the ad listener in b3_2 on the main thread. No ad is ever served; called members only.
package g5;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import z4.m_2;

public class a3_2 {
    private final b3_2 listeners;

    public a3_2(b3_2 listeners) {
        this.listeners = listeners;
    }

    public void o3(j2_2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.adListener != null) {
                listeners.adListener.a.c(m_2.noFill());
            }
        });
    }
}
