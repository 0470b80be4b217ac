// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: an ad request and its builder a_2. No ad is ever served; called members only.
package z4;

public class f_2 {
    public f_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
