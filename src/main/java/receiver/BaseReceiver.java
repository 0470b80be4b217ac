package receiver;

import android.content.BroadcastReceiver;

/**
 * Base of the app's broadcast receivers.
 */
public abstract class BaseReceiver extends BroadcastReceiver {
}
