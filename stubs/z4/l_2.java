// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the full-screen callback: a dismissed, b failed to show, c shown. No ad is ever served; called members only.
package z4;

public abstract class l_2 {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
