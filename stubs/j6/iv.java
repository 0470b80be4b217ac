// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a flag; c tells whether loads go through an executor (off). No ad is ever served; called members only.
package j6;

public class iv {
    public static final iv c = new iv(Boolean.FALSE);
    private final Object value;

    public iv(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
