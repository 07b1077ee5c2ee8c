package unnamed;

import android.os.IBinder;

/**
 * Binder proxy to the remote callback for signals: code 2 carries the ad response.
 */
public class SignalCallback extends RemoteCallbackProxy {
    public static final String DESCRIPTOR = "unnamed.SignalCallback";

    public SignalCallback(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
