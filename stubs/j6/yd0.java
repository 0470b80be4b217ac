// Stand-in for Google Mobile Ads (an ad service, not served here), under the name the app's
// AdManager calls: the executor b. No ad is ever served; called members only.
package j6;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class yd0 {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
