/*
 * All fields are public, mutable and without defaults, so each stays null until the settings
 * parser assigns it.
 */
package ads;

/**
 * One more-app entry from the ad settings, shown by showCustomNative and CustomIntAds_Activity.
 */
public class MoreAppItem {
    public String appName;
    public String packageName;
    public String logo;
    public String banner;
    public String shortDescription;
    public String rating;
    public String download;
}
