package unnamed;

/**
 * Hears that an ad's video has started.
 */
public interface VideoListener {
    void onVideoStart();
}
