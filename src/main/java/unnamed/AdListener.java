package unnamed;

import android.os.RemoteException;

/**
 * Hears that an ad has loaded. The call may cross a binder, so it may throw RemoteException.
 */
public interface AdListener {
    void onAdLoaded() throws RemoteException;
}
