// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a load run on an executor. No ad is ever served; called members only.
package z4;

import android.os.RemoteException;

public class t_2 implements Runnable {
    private final e_2 loader;
    private final g5.j2_2 request;

    public t_2(e_2 loader, g5.j2_2 request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            loader.c.o3(loader.a.a(loader.b, request));
        } catch (RemoteException e) {
            j6.ke0.e("Failed to load ad.", e);
        }
    }
}
