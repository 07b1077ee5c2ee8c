package unnamed;

/**
 * Why an ad failed to load or to show; the code is what the int-only callbacks receive.
 */
public class AdError {
    public final int code;

    public AdError(int code) {
        this.code = code;
    }
}
