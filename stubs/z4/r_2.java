// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a video controller holding the video b, with callbacks a_2. No ad is ever served; called members only.
package z4;

public class r_2 {
    public final Object a = new Object();
    public Object b;

    public void b(Object video) {
        synchronized (a) {
            b = video;
        }
    }

    /**
     * The callbacks are ignored here, so none ever fire; the library's controller keeps and calls
     * them.
     */
    public void a(a_2 callbacks) {
    }

    public abstract static class a_2 {
        public void a() {
        }
    }
}
