package unnamed;

/**
 * Hears what happens to an ad shown over the whole screen.
 */
public interface FullScreenListener {
    void onAdDismissedFullScreen();

    void onAdFailedToShow(AdError adError);
}
