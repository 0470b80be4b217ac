// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a native loader builder: C1 ad callback, c1 options, Z0 ad listener, b build. No ad is ever served; called members only.
package g5;

import android.os.RemoteException;

public class j0_2 {
    private final b3_2 listeners = new b3_2();

    public void C1(j6.o70 listener) throws RemoteException {
    }

    public void c1(j6.lw options) throws RemoteException {
    }

    public void Z0(q3_2 listener) throws RemoteException {
        listeners.adListener = listener;
    }

    public a3_2 b() throws RemoteException {
        return new a3_2(listeners);
    }
}
