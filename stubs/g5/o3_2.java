// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: video options as sent. No ad is ever served; called members only.
package g5;

public class o3_2 {
    public o3_2(z4.s_2 options) {
    }
}
