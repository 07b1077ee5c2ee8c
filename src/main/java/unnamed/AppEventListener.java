package unnamed;

/**
 * Hears that an ad made an impression.
 */
public interface AppEventListener {
    void onAdImpression();
}
