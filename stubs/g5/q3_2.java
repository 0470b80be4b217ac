// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: an ad listener as sent; a is the listener. No ad is ever served; called members only.
package g5;

public class q3_2 {
    public final z4.c_2 a;

    public q3_2(z4.c_2 a) {
        this.a = a;
    }
}
