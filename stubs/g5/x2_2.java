// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: media content: a its source, b its video controller. No ad is ever served; called members only.
package g5;

import android.os.RemoteException;

public class x2_2 {
    public final Source a;
    public final z4.r_2 b = new z4.r_2();

    public x2_2(Source a) {
        this.a = a;
    }

    public interface Source {
        Object e() throws RemoteException;
    }
}
