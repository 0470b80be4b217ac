// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the mediation adapters. No ad is ever served; called members only.
package j6;

public class q40 {
}
