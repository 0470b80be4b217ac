// Stand-in for the ad SDK's AppItem: one promoted app (name, icon URL, store link) shown in the
// splash and exit app lists.
package com.pesonal.adsdk;

public class AppItem {
    private final String appName;
    private final String appIcon;
    private final String appLink;

    public AppItem(String appName, String appIcon, String appLink) {
        this.appName = appName;
        this.appIcon = appIcon;
        this.appLink = appLink;
    }

    public String getAppName() {
        return appName;
    }

    /** URL of the app's icon image. */
    public String getAppIcon() {
        return appIcon;
    }

    /** Store link of the app. */
    public String getAppLink() {
        return appLink;
    }
}
