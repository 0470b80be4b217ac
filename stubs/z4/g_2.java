// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: an ad size in dp; a is the standard banner, i the invalid size. No ad is ever served; called members only.
package z4;

public class g_2 {
    public static final g_2 a = new g_2(320, 50);
    public static final g_2 i = new g_2(0, 0);
    public final int width;
    public final int height;
    public boolean n;

    public g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
