// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a built ad request. No ad is ever served; called members only.
package g5;

public class j2_2 {
    public j2_2(i2_2 builder) {
    }
}
