/*
 * Immutable: every field is final and set once, in declaration order. Several Strings are adjacent
 * (rating and size, for instance), so swapped arguments would still compile.
 */
package ads;

/**
 * One MORE_APP_SPLASH entry; rating and size are display strings, installed is checked on parse.
 */
public class SplashAppItem {
    public final String appId;
    public final String appName;
    public final String packageName;
    public final String logo;
    public final String status;
    public final String rating;
    public final String size;
    public final boolean installed;

    public SplashAppItem(String appId, String appName, String packageName, String logo, String status,
                         String rating, String size, boolean installed) {
        this.appId = appId;
        this.appName = appName;
        this.packageName = packageName;
        this.logo = logo;
        this.status = status;
        this.rating = rating;
        this.size = size;
        this.installed = installed;
    }
}
