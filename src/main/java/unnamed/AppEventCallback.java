package unnamed;

import android.os.RemoteException;

/**
 * Typed remote callback, handed in by the library's caller, for impressions and failures to show.
 */
public interface AppEventCallback {
    void onAdFailedToShowWithError(AdError adError) throws RemoteException;

    void onAdFailedToShow(int errorCode) throws RemoteException;

    void onAdImpression() throws RemoteException;
}
