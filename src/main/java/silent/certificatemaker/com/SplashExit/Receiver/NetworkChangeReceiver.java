/*
 * Forwards each broadcast it receives to onNetworkChanged on the context it was built with, when
 * that context is a FirstSplashActivity, SecondSplashActivity or ExitActivity.
 */
package silent.certificatemaker.com.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;

import receiver.BaseReceiver;

import silent.certificatemaker.com.SplashExit.activities.ExitActivity;
import silent.certificatemaker.com.SplashExit.activities.FirstSplashActivity;
import silent.certificatemaker.com.SplashExit.activities.SecondSplashActivity;

public class NetworkChangeReceiver extends BaseReceiver {
    Context context;

    /**
     * Leaves context null, so onReceive matches none of the branches and does nothing.
     */
    public NetworkChangeReceiver() {
    }

    public NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context receivedContext, Intent intent) {
        // The context passed in by the system is ignored; dispatch depends only on the stored one.
        Context registeredContext = this.context;
        if (registeredContext instanceof FirstSplashActivity) {
            ((FirstSplashActivity) registeredContext).onNetworkChanged();
        } else if (registeredContext instanceof SecondSplashActivity) {
            ((SecondSplashActivity) registeredContext).onNetworkChanged();
        } else if (registeredContext instanceof ExitActivity) {
            ((ExitActivity) registeredContext).onNetworkChanged();
        }
    }
}
