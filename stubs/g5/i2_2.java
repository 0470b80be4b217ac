// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: an ad request builder; d holds test device ids. No ad is ever served; called members only.
package g5;

import java.util.HashSet;
import java.util.Set;

public class i2_2 {
    public final Set<String> d = new HashSet<>();
}
