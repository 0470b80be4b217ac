// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: video options and their builder a_2. No ad is ever served; called members only.
package z4;

public class s_2 {
    /**
     * The builder's settings are ignored here, unlike the library, which copies them into the
     * options.
     */
    public s_2(a_2 builder) {
    }

    public static class a_2 {
    }
}
