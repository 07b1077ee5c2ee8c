package unnamed;

import android.os.RemoteException;
import android.util.Log;

/**
 * Logs the errors that the proxy catches, under one tag and with the throwable.
 */
public final class ClientLog {
    public static final String TAG = "RemoteListenerProxy";

    private ClientLog() {
    }

    public static void logRemoteException(String message, RemoteException ex) {
        Log.w(TAG, message, ex);
    }

    public static void logException(String message, Throwable ex) {
        Log.e(TAG, message, ex);
    }
}
