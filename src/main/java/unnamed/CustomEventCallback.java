package unnamed;

import android.os.IBinder;

/**
 * Binder proxy to the remote callback for custom events: code 2 carries the ad response.
 */
public class CustomEventCallback extends RemoteCallbackProxy {
    public static final String DESCRIPTOR = "unnamed.CustomEventCallback";

    public CustomEventCallback(IBinder remote) {
        super(remote, DESCRIPTOR);
    }
}
