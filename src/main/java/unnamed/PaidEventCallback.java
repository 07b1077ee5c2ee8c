package unnamed;

import android.os.RemoteException;

/**
 * Typed remote callback, handed in by the library's caller, for paid events.
 */
public interface PaidEventCallback {
    void onPaidEvent(PaidEventInfo paidEventInfo) throws RemoteException;
}
