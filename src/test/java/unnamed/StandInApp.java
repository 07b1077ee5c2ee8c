/*
 * Stand-in for the app across the binder, which is not rebuilt here: it implements the typed
 * callbacks and AdListener in this process, and serves FullScreenCallback, CustomEventCallback and
 * SignalCallback with local Binders that check the interface token and read each transaction's
 * arguments back. Every event it receives becomes one line in events.
 */
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * LifecycleCallback is supplied as a lambda in fill. A single onAdOpened here would serve both it
 * and AdCallback and record both under one name.
 */
final class StandInApp
        implements AdListener, AdCallback, AppEventCallback, PaidEventCallback {

    /**
     * Holds lines in arrival order; tests read and clear this list directly.
     */
    final List<String> events = new ArrayList<>();
    /** When set, each callback records its event and then throws RemoteException. */
    boolean failing;

    /** Fills all eight slots of the proxy with this app's receivers. */
    void fill(RemoteListenerProxy proxy) {
        proxy.adListener.set(this);
        proxy.adCallback.set(this);
        proxy.appEventCallback.set(this);
        proxy.paidEventCallback.set(this);
        proxy.lifecycleCallback.set(
                (LifecycleCallback) () -> record("LifecycleCallback", "onAdOpened"));
        // Each binder checks its own descriptor, so enforceInterface rejects a Parcel written
        // under another interface token.
        proxy.fullScreenCallback.set(new FullScreenCallback(binder(FullScreenCallback.DESCRIPTOR)));
        proxy.customEventCallback.set(
                new CustomEventCallback(binder(CustomEventCallback.DESCRIPTOR)));
        proxy.signalCallback.set(new SignalCallback(binder(SignalCallback.DESCRIPTOR)));
    }

    private Binder binder(String descriptor) {
        // Gives the label used in record lines: the text after the first dot, so
        // "unnamed.FullScreenCallback" becomes "FullScreenCallback".
        String receiver = descriptor.substring(descriptor.indexOf('.') + 1);
        // Both classes share one layout, so either CREATOR reads the same bytes. describe then
        // shows which class was built: CustomEventParcel for the custom-event binder,
        // AdResponseInfo for the other two.
        Parcelable.Creator<? extends AdResponseInfo> creator =
                descriptor.equals(CustomEventCallback.DESCRIPTOR)
                        ? CustomEventParcel.CREATOR
                        : AdResponseInfo.CREATOR;
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                    throws RemoteException {
                data.enforceInterface(descriptor);
                // Full-screen codes 7 and 5 carry an int and a response; code 2 of the other two
                // carries a response, a label and an extra parameter.
                boolean fullScreen = descriptor.equals(FullScreenCallback.DESCRIPTOR);
                String arguments = "";
                // For onAdFailedToShow(new AdError(3)), this reads 3 and the recorded line is
                // "FullScreenCallback code 7 3".
                if (fullScreen && code == 7) {
                    arguments = " " + data.readInt();
                } else if (fullScreen ? code == 5 : code == 2) {
                    // The leading int is ParcelHelper's null flag: 0 means no object follows. For
                    // example, AdResponseInfo("a.Adapter", 7) yields " AdResponseInfo(a.Adapter,
                    // 7)".
                    arguments = " " + (data.readInt() == 0 ? null
                            : describe(creator.createFromParcel(data)));
                    if (!fullScreen) {
                        // Reads the label and then the extra parameter; a null string reads back
                        // as null and prints "null".
                        arguments += " " + data.readString() + " " + data.readString();
                    }
                }
                // Any other code carries no argument that is read here.
                record(receiver, "code " + code + arguments);
                // Writes an empty exception header so readException in the proxy returns normally.
                // When failing, record throws first, so this line is skipped and the
                // RemoteException propagates out of onTransact.
                reply.writeNoException();
                return true;
            }
        };
    }

    private static String describe(AdResponseInfo info) {
        return info.getClass().getSimpleName()
                + "(" + info.mediationAdapterClassName + ", " + info.adNetworkId + ")";
    }

    /**
     * Records before it throws, so a failing run still lists every event that was attempted.
     */
    private void record(String receiver, String event) throws RemoteException {
        events.add(receiver + " " + event);
        if (failing) {
            throw new RemoteException("stand-in app fails");
        }
    }

    @Override
    public void onAdLoaded() throws RemoteException {
        record("AdListener", "onAdLoaded");
    }

    @Override
    public void onAdOpened() throws RemoteException {
        record("AdCallback", "onAdOpened");
    }

    @Override
    public void onAdLeftApplication() throws RemoteException {
        record("AdCallback", "onAdLeftApplication");
    }

    @Override
    public void onAdResponse(CustomEventParcel customEventParcel) throws RemoteException {
        record("AdCallback", "onAdResponse " + describe(customEventParcel));
    }

    @Override
    public void onAdVisible() throws RemoteException {
        record("AdCallback", "onAdVisible");
    }

    @Override
    public void onAdVisibleComplete() throws RemoteException {
        record("AdCallback", "onAdVisibleComplete");
    }

    @Override
    public void onAdFailedToLoadWithError(AdError adError) throws RemoteException {
        // Accepts null so the null-error test can record its call as "null".
        String code = adError == null ? "null" : String.valueOf(adError.code);
        record("AdCallback", "onAdFailedToLoadWithError " + code);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) throws RemoteException {
        record("AdCallback", "onAdFailedToLoad " + errorCode);
    }

    @Override
    public void onAdFailedToShowWithError(AdError adError) throws RemoteException {
        record("AppEventCallback", "onAdFailedToShowWithError " + adError.code);
    }

    @Override
    public void onAdFailedToShow(int errorCode) throws RemoteException {
        record("AppEventCallback", "onAdFailedToShow " + errorCode);
    }

    @Override
    public void onAdImpression() throws RemoteException {
        record("AppEventCallback", "onAdImpression");
    }

    @Override
    public void onPaidEvent(PaidEventInfo paidEventInfo) throws RemoteException {
        // Records only the class name, because PaidEventInfo has no fields.
        record("PaidEventCallback", "onPaidEvent " + paidEventInfo.getClass().getSimpleName());
    }
}
