// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: an interstitial load callback: b loaded, a failed. No ad is ever served; called members only.
package k5;

public abstract class b_2 {
    public void b(Object ad) {
    }

    public void a(z4.m_2 error) {
    }
}
