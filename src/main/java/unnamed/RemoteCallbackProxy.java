package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a callback that lives in another process: fills Parcels under the callback's
 * interface token and sends them to the remote IBinder with a numeric transaction code.
 */
public class RemoteCallbackProxy {
    private final IBinder remote;
    private final String descriptor;

    protected RemoteCallbackProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    /**
     * Returns a new Parcel that already holds the interface token; the event's arguments follow.
     */
    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends data under the given code and waits for the reply, rethrowing an exception that the
     * remote side wrote into it. Both Parcels are recycled.
     */
    public void transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
