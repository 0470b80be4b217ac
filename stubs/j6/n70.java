// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a loaded native ad: a its source, c its icon. No ad is ever served; called members only.
package j6;

import android.graphics.drawable.Drawable;
import android.os.RemoteException;

public abstract class n70 extends o5.b_2 {
    public Source a;
    public Icon c;

    public interface Source {
        String r() throws RemoteException;
    }

    public static class Icon {
        public Drawable b;
    }
}
