// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the loaded-ad callback as sent. No ad is ever served; called members only.
package j6;

public class o70 {
    public final o5.b_2.c_2 a;

    public o70(o5.b_2.c_2 a) {
        this.a = a;
    }
}
