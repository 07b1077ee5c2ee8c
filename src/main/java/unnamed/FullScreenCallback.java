package unnamed;

import android.os.IBinder;

/**
 * Binder proxy to the remote callback for full-screen events: codes 1 to 8, as RemoteListenerProxy
 * lists them.
 */
public class FullScreenCallback extends RemoteCallbackProxy {
    public static final String DESCRIPTOR = "unnamed.FullScreenCallback";

    public FullScreenCallback(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
