// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: an ad listener; c is a failed load, e a loaded ad. No ad is ever served; called members only.
package z4;

public abstract class c_2 {
    public void c(m_2 error) {
    }

    public void R() {
    }

    public void b() {
    }

    public void d() {
    }

    public void e() {
    }

    public void f() {
    }
}
