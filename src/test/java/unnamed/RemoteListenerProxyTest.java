/*
 * Checks under Robolectric which receivers each RemoteListenerProxy event reaches, and in what
 * order, by filling the proxy's slots with a StandInApp and comparing the lines it records. JUnit
 * builds a new instance per test, so each test starts with a fresh AdState, holder and proxy. Some
 * tests swap single slots for lambdas or for binders that fail. They then read ClientLog's tagged
 * entries from ShadowLog to check that each caught exception is logged and does not stop the next
 * receiver.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RemoteListenerProxyTest {
    private final AdState adState = new AdState();
    private final AdConfigHolder holder = new AdConfigHolder(new AdInfo(adState));
    private final RemoteListenerProxy proxy = new RemoteListenerProxy(holder);
    private final StandInApp app = new StandInApp();

    /**
     * Fills all eight slots and returns the live events list, so lines recorded after this call
     * still show up in it.
     */
    private List<String> filled() {
        app.fill(proxy);
        return app.events;
    }

    /**
     * Renders each entry under ClientLog.TAG as its message followed by the throwable's simple
     * class name, so tests compare both as plain strings.
     */
    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ClientLog.TAG)) {
            lines.add(item.msg + " " + item.throwable.getClass().getSimpleName());
        }
        return lines;
    }

    @Test
    public void openedSetsStatusWakesWaitersThenCallsAdFullScreenAndLifecycle() throws Exception {
        List<String> events = filled();
        proxy.lifecycleCallback.set(
                (LifecycleCallback) () -> events.add("lifecycle sees status " + adState.status));
        // Waits on adState's monitor until status is 1. The loop re-checks after each wakeup, and
        // the thread returns quietly if interrupted.
        Thread waiter = new Thread(() -> {
            synchronized (adState) {
                while (adState.status != 1) {
                    try {
                        adState.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        });
        waiter.start();
        // Polls until the waiter is parked in wait(). That way the test proves a waiting thread is
        // woken, not merely one that finds status 1 on entry.
        while (waiter.getState() != Thread.State.WAITING) {
            Thread.sleep(5);
        }

        proxy.onAdOpened();

        // The join is bounded, so a missing wakeup leaves the waiter alive and fails the assertion
        // below instead of hanging the test.
        waiter.join(5000);
        assertFalse("the waiting thread is woken", waiter.isAlive());
        assertEquals(List.of("AdCallback onAdOpened", "FullScreenCallback code 4",
                "lifecycle sees status 1"), events);
    }

    @Test
    public void clickedDismissedAndClosedReachOnlyTheFullScreenCallback() {
        List<String> events = filled();
        proxy.onAdClicked();
        proxy.onAdDismissedFullScreen();
        proxy.onAdClosed();
        assertEquals(List.of("FullScreenCallback code 6", "FullScreenCallback code 3",
                "FullScreenCallback code 8"), events);
    }

    @Test
    public void impressionReachesAppEventThenFullScreen() {
        List<String> events = filled();
        proxy.onAdImpression();
        assertEquals(List.of("AppEventCallback onAdImpression", "FullScreenCallback code 1"),
                events);
    }

    @Test
    public void visibleCallsAdCallbackAroundFullScreenCode2() {
        List<String> events = filled();
        proxy.onAdVisible();
        // The test expects the full-screen transaction to sit between the two AdCallback calls.
        assertEquals(List.of("AdCallback onAdVisible", "FullScreenCallback code 2",
                "AdCallback onAdVisibleComplete"), events);
    }

    @Test
    public void failedToShowSendsTheErrorThenItsCodeThenCode7WithTheCode() {
        List<String> events = filled();
        proxy.onAdFailedToShow(new AdError(3));
        // Both typed forms reach AppEventCallback first. The code 7 transaction then carries the
        // same int, which StandInApp reads back as " 3".
        assertEquals(List.of("AppEventCallback onAdFailedToShowWithError 3",
                "AppEventCallback onAdFailedToShow 3", "FullScreenCallback code 7 3"), events);
    }

    @Test
    public void failedToLoadSendsTheErrorThenItsCode() {
        List<String> events = filled();
        proxy.onAdFailedToLoad(new AdError(2));
        assertEquals(List.of("AdCallback onAdFailedToLoadWithError 2",
                "AdCallback onAdFailedToLoad 2"), events);
    }

    @Test
    public void loadedReachesTheAdListener() {
        List<String> events = filled();
        proxy.onAdLoaded();
        assertEquals(List.of("AdListener onAdLoaded"), events);
    }

    @Test
    public void adResponseReachesAllFourSlotsWithParcelsReadBackInOrder() {
        List<String> events = filled();
        // A null extra parameter crosses the binder as a null string and prints as "null". The
        // class names in the binder lines come from the CREATOR that StandInApp picks for each
        // descriptor.
        proxy.onAdResponse(new AdResponseInfo("a.Adapter", 7), "label", null);
        assertEquals(List.of("AdCallback onAdResponse CustomEventParcel(a.Adapter, 7)",
                "CustomEventCallback code 2 CustomEventParcel(a.Adapter, 7) label null",
                "FullScreenCallback code 5 AdResponseInfo(a.Adapter, 7)",
                "SignalCallback code 2 AdResponseInfo(a.Adapter, 7) label null"), events);
    }

    @Test
    public void paidEventAndLeftApplicationReachTheirOneSlot() {
        List<String> events = filled();
        proxy.onPaidEvent(new PaidEventInfo());
        proxy.onAdLeftApplication();
        assertEquals(List.of("PaidEventCallback onPaidEvent PaidEventInfo",
                "AdCallback onAdLeftApplication"), events);
    }

    @Test
    public void videoStartReachesNobody() {
        List<String> events = filled();
        proxy.onVideoStart();
        // With all slots filled, this event is still expected to reach no receiver.
        assertEquals(List.of(), events);
    }

    @Test
    public void remoteExceptionsAreLoggedAndTheNextCallbackStillRuns() {
        StandInApp failing = new StandInApp();
        failing.failing = true;
        failing.fill(proxy);
        proxy.lifecycleCallback.set((LifecycleCallback) () -> app.events.add("lifecycle"));

        proxy.onAdOpened();

        assertEquals(List.of("AdCallback onAdOpened", "FullScreenCallback code 4"),
                failing.events);
        assertEquals(List.of("lifecycle"), app.events);
        String remoteError = "#007 Could not call remote method. RemoteException";
        // One entry is logged per failing receiver, and the lifecycle callback still runs after
        // both.
        assertEquals(List.of(remoteError, remoteError), logged());
    }

    @Test
    public void nullPointerExceptionInACallOrInTheReplyIsLoggedAndTheRestRuns() {
        List<String> events = filled();
        // With a null AdError, only the WithError call is recorded, and one NullPointerException
        // entry is expected for this event.
        proxy.onAdFailedToLoad(null);
        assertEquals(List.of("AdCallback onAdFailedToLoadWithError null"), events);

        // This binder writes a NullPointerException into its reply. readException in
        // RemoteCallbackProxy.transact rethrows it in this process, yet onAdVisibleComplete is
        // still expected to follow.
        proxy.fullScreenCallback.set(new FullScreenCallback(new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeException(new NullPointerException("remote"));
                return true;
            }
        }));
        proxy.onAdVisible();
        assertEquals("AdCallback onAdVisibleComplete", events.get(events.size() - 1));
        String npe = "NullPointerException occurs when invoking a method from a"
                + " delegating listener. NullPointerException";
        assertEquals(List.of(npe, npe), logged());
    }

    @Test
    public void emptySlotsAreSkippedAndANullAdInfoSkipsOnlyTheStateUpdate() {
        // Only the lifecycle slot is filled; every other slot stays empty.
        proxy.lifecycleCallback.set((LifecycleCallback) () -> app.events.add("lifecycle"));
        // With no AdInfo, onAdOpened should skip only the status update and still reach lifecycle.
        // Status stays 0, and the empty slots log nothing.
        holder.adInfo = null;
        proxy.onAdOpened();
        proxy.onAdResponse(new AdResponseInfo("a.Adapter", 7), null, null);
        proxy.onAdVisible();
        assertEquals(List.of("lifecycle"), app.events);
        assertEquals(0, adState.status);
        assertTrue(logged().isEmpty());
    }
}
