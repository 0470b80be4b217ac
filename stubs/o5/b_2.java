// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a native ad: a destroy, b advertiser, c body, d call to action, e media,
// f price, g rating, h store; c_2 hears a loaded ad. No ad is ever served; called members only.
package o5;

public abstract class b_2 {
    public abstract void a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract g5.x2_2 e();

    public abstract String f();

    public abstract Double g();

    public abstract String h();

    public interface c_2 {
        void a(b_2 nativeAd);
    }
}
