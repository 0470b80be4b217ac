/*
 * Routes a click through AdManager's gated interstitial with adStyle as the show frequency,
 * passing a MoreAppCallback that then opens myClass.
 */
package ads;

import android.app.Activity;
import android.view.View;

public class MoreAppClickListener implements android.view.View.OnClickListener {
    public final Activity activity;
    public final Class myClass;

    public MoreAppClickListener(Activity activity, Class myClass) {
        this.activity = activity;
        this.myClass = myClass;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance(activity).showInterstitialIfEnabled(activity, new MoreAppCallback(this), AdManager.adStyle);
    }
}
