package unnamed;

/**
 * Hears that an ad became visible.
 */
public interface RewardListener {
    void onAdVisible();
}
