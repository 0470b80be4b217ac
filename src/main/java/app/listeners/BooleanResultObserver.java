/*
 * Reacts to a boolean VPN result by starting the VPN connection through the listener's
 * MainActivity.
 */
package app.listeners;

import silent.certificatemaker.com.Activity.MainActivity.VpnStateListener;

import vpn.VpnCallback;
import vpn.VpnClient;
import vpn.VpnException;
import vpn.VpnManager;
import vpn.VpnResultCallback;
import vpn.VpnSessionClient;

public class BooleanResultObserver implements VpnResultCallback<Boolean> {

  public final VpnStateListener activity;

  /* Class Constructor */
  public BooleanResultObserver(VpnStateListener activity) {
    this.activity = activity;
  }

  @Override
  public void onError(VpnException exception) {

  }

  @Override
  public void onResult(Boolean result) {
    // result is unboxed here, so it must be non-null. On true, the "m_ui" command runs on the
    // session client first, and the connection starts only when that command completes.
    if (result) {
      VpnClient client = VpnManager.getInstance().getClient();
      ((VpnSessionClient) client).execute("m_ui", new VpnCallback() {
        @Override
        public void complete() {
          activity.mainActivity.startVpnConnection();
        }

        @Override
        public void onError(VpnException exception) {

        }
      });
    } else {
      activity.mainActivity.startVpnConnection();
    }
  }
}
