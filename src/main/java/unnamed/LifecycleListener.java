package unnamed;

/**
 * Hears the steps of an ad's life, from loading to closing.
 */
public interface LifecycleListener {
    void onAdClicked();

    void onAdClosed();

    void onAdOpened();

    void onAdLeftApplication();

    void onAdFailedToLoad(AdError adError);
}
