package unnamed;

/**
 * Holds the AdInfo of the ad being shown. The proxy reads adInfo afresh on each call, and it may
 * be null.
 */
public class AdConfigHolder {
    public volatile AdInfo adInfo;

    public AdConfigHolder(AdInfo adInfo) {
        this.adInfo = adInfo;
    }
}
