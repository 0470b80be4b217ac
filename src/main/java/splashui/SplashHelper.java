/*
 * Static helpers and state shared by the splash and exit screens. The two background lists start
 * empty and are filled elsewhere; each adapter keeps a reference to one of them.
 */
package splashui;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;

/**
 * What the splash and exit screens share: the typeface of their titles, the network check, and
 * the background cycle of their app grids (one list and index for each grid).
 */
public class SplashHelper {
    public static ArrayList<Integer> splashBgList = new ArrayList<>();
    public static int splashBgIndex = 0;
    public static ArrayList<Integer> exitBgList = new ArrayList<>();
    public static int exitBgIndex = 0;

    public static Typeface loadTypeface(Context context) {
        // Creates a new Typeface from the asset on every call; a missing asset throws.
        return Typeface.createFromAsset(context.getAssets(), "font/san_regular.ttf");
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the result is null and the method returns false. A connected
        // network counts even if it cannot reach the internet.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
