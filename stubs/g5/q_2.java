// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the ad client. No ad is ever served; called members only.
package g5;

public class q_2 {
}
