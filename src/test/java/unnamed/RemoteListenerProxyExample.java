/*
 * The README's example: raises every event once on the real RemoteListenerProxy, with all eight
 * slots filled by StandInApp, and prints what each receiver got. Run under Robolectric with
 * mvn -q test -Dtest=RemoteListenerProxyExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package unnamed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteListenerProxyExample {
    private final StandInApp app = new StandInApp();

    @Test
    public void raiseEveryEvent() {
        AdState adState = new AdState();
        RemoteListenerProxy proxy =
                new RemoteListenerProxy(new AdConfigHolder(new AdInfo(adState)));
        app.fill(proxy);

        proxy.onAdOpened();
        show("opened");
        System.out.println("    AdState status " + adState.status);
        proxy.onAdClicked();
        show("clicked");
        proxy.onAdDismissedFullScreen();
        show("dismissed");
        proxy.onAdClosed();
        show("closed");
        proxy.onAdImpression();
        show("impression");
        proxy.onAdVisible();
        show("visible");
        proxy.onAdFailedToShow(new AdError(3));
        show("failed to show, error 3");
        proxy.onAdFailedToLoad(new AdError(2));
        show("failed to load, error 2");
        proxy.onAdLoaded();
        show("loaded");
        proxy.onAdResponse(
                new AdResponseInfo("com.example.MediationAdapter", 42), "label", "extra");
        show("ad response");
        proxy.onPaidEvent(new PaidEventInfo());
        show("paid event");
        proxy.onAdLeftApplication();
        show("left application");
        proxy.onVideoStart();
        show("video start");
    }

    /** Prints the event, then each line that the stand-in app received for it. */
    private void show(String event) {
        System.out.println(event + (app.events.isEmpty() ? ": reaches no receiver" : ":"));
        for (String line : app.events) {
            System.out.println("    " + line);
        }
        app.events.clear();
    }
}
