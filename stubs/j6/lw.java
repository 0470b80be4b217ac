// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: native ad options as sent. No ad is ever served; called members only.
package j6;

public class lw {
    public lw(int version, boolean returnUrls, int imageOrientation, boolean multipleImages,
              int mediaAspectRatio, g5.o3_2 videoOptions, boolean customMute, int adChoices) {
    }
}
