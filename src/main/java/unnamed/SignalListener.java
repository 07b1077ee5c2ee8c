package unnamed;

/**
 * Hears the response that an ad request got, with the custom event's label and extra parameter.
 */
public interface SignalListener {
    void onAdResponse(AdResponseInfo adResponseInfo,
            String customEventLabel,
            String additionalParameter);
}
