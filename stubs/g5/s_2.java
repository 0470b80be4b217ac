// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the client holder a, with its client c. No ad is ever served; called members only.
package g5;

public class s_2 {
    public static final s_2 a = new s_2();
    public final q_2 c = new q_2();
}
