/*
 * Fans out ad events to optional remote callbacks, each kept in its own AtomicReference and read
 * afresh with get() when an event arrives. Every event method first checks the delegate; if one is
 * present, it hands the whole event over and returns without touching the callbacks. Otherwise it
 * calls each relevant callback in a fixed order, some through typed methods and some by filling a
 * Parcel and calling transact with a numeric code. Each remote call sits in its own try block, so
 * a RemoteException or NullPointerException is logged and the remaining callbacks still run. Only
 * onAdOpened changes shared state, the AdState reached through the AdConfigHolder.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Delegating listener that implements several listener interfaces in one class and forwards each
 * event to the registered remote callbacks.
 */
public final class RemoteListenerProxy
        implements AdListener,
                VideoListener,
                AppEventListener,
                RewardListener,
                FullScreenListener,
                PaidEventListener,
                SignalListener,
                LifecycleListener {

    /**
     * The only constructor shown sets this to null, and the field is final, so objects built that
     * way always take the callback path in every method below.
     */
    public final RemoteListenerProxy delegate;
    /**
     * The callback slots are raw, public AtomicReferences that start empty and can be set or
     * cleared by any code holding this object. Each method casts the stored value to the type it
     * expects, and that cast sits outside the try blocks, so a value of another type throws
     * ClassCastException to the caller.
     */
    public final AtomicReference adListener = new AtomicReference<>();
    public final AtomicReference appEventCallback = new AtomicReference<>();
    public final AtomicReference adCallback = new AtomicReference<>();
    public final AtomicReference fullScreenCallback = new AtomicReference<>();
    public final AtomicReference customEventCallback = new AtomicReference<>();
    public final AtomicReference signalCallback = new AtomicReference<>();
    public final AtomicReference paidEventCallback = new AtomicReference<>();
    public final AtomicReference lifecycleCallback = new AtomicReference<>();
    /**
     * Holds the AdInfo whose AdState onAdOpened updates; adInfo is read on each call, so it may be
     * null then and is simply skipped.
     */
    public final AdConfigHolder adConfigHolder;

    /**
     * The holder is stored without a check; a null holder is only dereferenced in onAdOpened,
     * where it would throw before any callback runs.
     */
    public RemoteListenerProxy(AdConfigHolder adConfigHolder) {
        this.adConfigHolder = adConfigHolder;
        this.delegate = null;
    }

    /**
     * Video start events are dropped here and reach neither the delegate nor any callback.
     */
    @Override
    public void onVideoStart() {
        // Ignored.
    }

    @Override
    public void onAdClicked() {
        // Forwarding returns early, so when a delegate is set the local callbacks never see this
        // event as well.
        if (this.delegate != null) {
            this.delegate.onAdClicked();
            return;
        }

        FullScreenCallback fullScreenCallback =
                (FullScreenCallback) this.fullScreenCallback.get();
        if (fullScreenCallback != null) {
            try {
                // Sends a Parcel from obtainData with no extra arguments under code 6. Across the
                // methods the full-screen codes are 1 impression, 2 visible, 3 dismissed, 4
                // opened, 5 response, 6 clicked, 7 failed to show and 8 closed. A new event needs
                // an unused number that the receiving side also expects.
                fullScreenCallback.transact(fullScreenCallback.obtainData(), 6);
            } catch (RemoteException ex) {
                // Logging instead of rethrowing keeps a failed remote call from reaching whoever
                // raised the event.
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                // NullPointerException is caught as well, so it is logged like a remote error; an
                // exception of any other type still propagates to the caller.
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdDismissedFullScreen() {
        // Dismissal goes only to the full-screen callback, with code 3 rather than the 8 used by
        // onAdClosed.
        if (this.delegate != null) {
            this.delegate.onAdDismissedFullScreen();
            return;
        }

        FullScreenCallback fullScreenCallback =
                (FullScreenCallback) this.fullScreenCallback.get();
        if (fullScreenCallback != null) {
            try {
                fullScreenCallback.transact(fullScreenCallback.obtainData(), 3);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdOpened() {
        if (this.delegate != null) {
            this.delegate.onAdOpened();
            return;
        }

        // State is updated before any callback runs, so a callback that reads the AdState already
        // sees status 1. With no AdInfo the update is skipped and the callbacks still run.
        AdInfo adInfo = adConfigHolder.adInfo;
        if (adInfo != null) {
            AdState adState = (AdState) adInfo.state;
            // Locking on the AdState keeps the status write and the onStatusChanged call together
            // for other code that synchronizes on the same object.
            synchronized (adState) {
                adState.status = 1;
                adState.onStatusChanged();
            }
        }

        // Callbacks are notified in the order ad, full-screen, lifecycle; a failure in one is
        // logged and does not stop the next.
        AdCallback adCallback = (AdCallback) this.adCallback.get();
        if (adCallback != null) {
            try {
                adCallback.onAdOpened();
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        FullScreenCallback fullScreenCallback =
                (FullScreenCallback) this.fullScreenCallback.get();
        if (fullScreenCallback != null) {
            try {
                fullScreenCallback.transact(fullScreenCallback.obtainData(), 4);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        // The lifecycle slot is read only by this event.
        LifecycleCallback lifecycleCallback =
                (LifecycleCallback) this.lifecycleCallback.get();
        if (lifecycleCallback != null) {
            try {
                lifecycleCallback.onAdOpened();
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdLeftApplication() {
        if (this.delegate != null) {
            this.delegate.onAdLeftApplication();
            return;
        }

        // Only AdCallback hears about leaving the application; the full-screen and lifecycle slots
        // get nothing for this event.
        AdCallback adCallback = (AdCallback) this.adCallback.get();
        if (adCallback != null) {
            try {
                adCallback.onAdLeftApplication();
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdFailedToShow(AdError adError) {
        if (this.delegate != null) {
            this.delegate.onAdFailedToShow(adError);
            return;
        }

        // adError is dereferenced outside any try block, so a null error throws
        // NullPointerException to the caller once no delegate is set. The code is read once and
        // reused for both the int-only callback and the Parcel.
        int errorCode = adError.code;
        AppEventCallback appEventCallback =
                (AppEventCallback) this.appEventCallback.get();
        // The same slot is told twice, first with the full error object and then with just its
        // integer code.
        if (appEventCallback != null) {
            try {
                appEventCallback.onAdFailedToShowWithError(adError);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        // The reference is re-read instead of reusing the local, so if the slot was cleared or
        // replaced between the two calls, the second call goes to the current value.
        appEventCallback = (AppEventCallback) this.appEventCallback.get();
        if (appEventCallback != null) {
            try {
                appEventCallback.onAdFailedToShow(errorCode);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        FullScreenCallback fullScreenCallback =
                (FullScreenCallback) this.fullScreenCallback.get();
        if (fullScreenCallback != null) {
            try {
                // The argument layout is a single int after what obtainData wrote; for example, an
                // error with code 3 sends 3 under transaction code 7.
                Parcel parcel = fullScreenCallback.obtainData();
                parcel.writeInt(errorCode);
                fullScreenCallback.transact(parcel, 7);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdLoaded() {
        if (this.delegate != null) {
            this.delegate.onAdLoaded();
            return;
        }

        // Load success goes only to adListener, a slot no other event in this class reads.
        AdListener adListener = (AdListener) this.adListener.get();
        if (adListener != null) {
            try {
                adListener.onAdLoaded();
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdResponse(AdResponseInfo adResponseInfo,
            String customEventLabel,
            String additionalParameter) {
        // Both fields are read before the delegate check, so a null adResponseInfo throws even
        // when a delegate is present.
        String mediationAdapterClassName = adResponseInfo.mediationAdapterClassName;
        int adNetworkId = adResponseInfo.adNetworkId;
        if (this.delegate != null) {
            this.delegate.onAdResponse(adResponseInfo, customEventLabel, additionalParameter);
            return;
        }

        // Four slots are notified. AdCallback and the custom-event slot get a CustomEventParcel
        // built from the adapter class name and network id, while the full-screen and signal slots
        // get the whole AdResponseInfo.
        AdCallback adCallback = (AdCallback) this.adCallback.get();
        if (adCallback != null) {
            try {
                adCallback.onAdResponse(
                    new CustomEventParcel(mediationAdapterClassName, adNetworkId));
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        CustomEventCallback customEventCallback =
                (CustomEventCallback) this.customEventCallback.get();
        if (customEventCallback != null) {
            try {
                // A separate CustomEventParcel is built for this call rather than shared with the
                // AdCallback call.
                Parcel parcel = customEventCallback.obtainData();
                // The write order is parcelable, label, extra parameter, and the remote side must
                // read in that same order; a null string is written as null by writeString.
                ParcelHelper.writeParcelable(
                        parcel, new CustomEventParcel(mediationAdapterClassName, adNetworkId));
                parcel.writeString(customEventLabel);
                parcel.writeString(additionalParameter);
                customEventCallback.transact(parcel, 2);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        FullScreenCallback fullScreenCallback =
                (FullScreenCallback) this.fullScreenCallback.get();
        if (fullScreenCallback != null) {
            try {
                Parcel parcel = fullScreenCallback.obtainData();
                // Only the response info goes to the full-screen callback, without the two
                // strings.
                ParcelHelper.writeParcelable(parcel, adResponseInfo);
                fullScreenCallback.transact(parcel, 5);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        SignalCallback signalCallback = (SignalCallback) this.signalCallback.get();
        if (signalCallback != null) {
            try {
                // This uses the same layout as the custom-event Parcel, but with the full
                // AdResponseInfo in place of the CustomEventParcel. Both use transaction code 2,
                // each on its own callback.
                Parcel parcel = signalCallback.obtainData();
                ParcelHelper.writeParcelable(parcel, adResponseInfo);
                parcel.writeString(customEventLabel);
                parcel.writeString(additionalParameter);
                signalCallback.transact(parcel, 2);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdClosed() {
        if (this.delegate != null) {
            this.delegate.onAdClosed();
            return;
        }

        // Closing goes only to the full-screen callback, under code 8.
        FullScreenCallback fullScreenCallback =
                (FullScreenCallback) this.fullScreenCallback.get();
        if (fullScreenCallback != null) {
            try {
                fullScreenCallback.transact(fullScreenCallback.obtainData(), 8);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdImpression() {
        if (this.delegate != null) {
            this.delegate.onAdImpression();
            return;
        }

        // An impression reaches appEventCallback through a typed method and the full-screen
        // callback through code 1.
        AppEventCallback appEventCallback =
                (AppEventCallback) this.appEventCallback.get();
        if (appEventCallback != null) {
            try {
                appEventCallback.onAdImpression();
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        FullScreenCallback fullScreenCallback =
                (FullScreenCallback) this.fullScreenCallback.get();
        if (fullScreenCallback != null) {
            try {
                fullScreenCallback.transact(fullScreenCallback.obtainData(), 1);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdVisible() {
        if (this.delegate != null) {
            this.delegate.onAdVisible();
            return;
        }

        // A visible event makes three calls in order: AdCallback.onAdVisible, full-screen code 2,
        // then AdCallback.onAdVisibleComplete. The slot is re-read before the last call, so a
        // callback swapped in between receives the completion.
        AdCallback adCallback = (AdCallback) this.adCallback.get();
        if (adCallback != null) {
            try {
                adCallback.onAdVisible();
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        FullScreenCallback fullScreenCallback =
                (FullScreenCallback) this.fullScreenCallback.get();
        if (fullScreenCallback != null) {
            try {
                fullScreenCallback.transact(fullScreenCallback.obtainData(), 2);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        adCallback = (AdCallback) this.adCallback.get();
        if (adCallback != null) {
            try {
                adCallback.onAdVisibleComplete();
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onPaidEvent(PaidEventInfo paidEventInfo) {
        if (this.delegate != null) {
            this.delegate.onPaidEvent(paidEventInfo);
            return;
        }

        // A paid event goes only to the paid-event slot; no other callback hears about it.
        PaidEventCallback paidEventCallback =
                (PaidEventCallback) this.paidEventCallback.get();
        if (paidEventCallback != null) {
            try {
                paidEventCallback.onPaidEvent(paidEventInfo);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        if (this.delegate != null) {
            this.delegate.onAdFailedToLoad(adError);
            return;
        }

        // Like the failed-to-show path, this reports the error object first and then its code.
        // Here adError.code is read inside the try, so a null adError is caught and logged rather
        // than thrown.
        AdCallback adCallback = (AdCallback) this.adCallback.get();
        if (adCallback != null) {
            try {
                adCallback.onAdFailedToLoadWithError(adError);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }

        adCallback = (AdCallback) this.adCallback.get();
        if (adCallback != null) {
            try {
                adCallback.onAdFailedToLoad(adError.code);
            } catch (RemoteException ex) {
                ClientLog.logRemoteException("#007 Could not call remote method.", ex);
            } catch (NullPointerException ex) {
                ClientLog.logException(
                        "NullPointerException occurs when invoking a"
                                + " method from a delegating listener.",
                        ex);
            }
        }
    }
}
