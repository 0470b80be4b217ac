/*
 * Starts listener.myClass from listener.activity once the interstitial flow completes, ignoring
 * any exception from the launch.
 */
package ads;

import android.content.Intent;

public class MoreAppCallback implements AdCallback {

    public final MoreAppClickListener listener;

    public MoreAppCallback(MoreAppClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete() {
        try {
            Intent intent = new Intent(listener.activity, listener.myClass);
            listener.activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
