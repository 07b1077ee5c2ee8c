package unnamed;

import android.os.RemoteException;

/**
 * Typed remote callback, handed in by the library's caller, for the events of an ad's life.
 */
public interface AdCallback {
    void onAdOpened() throws RemoteException;

    void onAdLeftApplication() throws RemoteException;

    void onAdResponse(CustomEventParcel customEventParcel) throws RemoteException;

    void onAdVisible() throws RemoteException;

    void onAdVisibleComplete() throws RemoteException;

    void onAdFailedToLoadWithError(AdError adError) throws RemoteException;

    void onAdFailedToLoad(int errorCode) throws RemoteException;
}
