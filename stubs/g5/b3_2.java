// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the ad listener a native loader reports to. No ad is ever served; called members only.
package g5;

public class b3_2 {
    public q3_2 adListener;
}
