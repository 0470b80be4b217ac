// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: a null check. No ad is ever served; called members only.
package v5;

public class a_2 {
    public static <T> T m(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
