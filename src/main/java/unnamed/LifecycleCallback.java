package unnamed;

import android.os.RemoteException;

/**
 * Typed remote callback, handed in by the library's caller, told when an ad opens.
 */
public interface LifecycleCallback {
    void onAdOpened() throws RemoteException;
}
