package unnamed;

/**
 * Hears that an ad earned money.
 */
public interface PaidEventListener {
    void onPaidEvent(PaidEventInfo paidEventInfo);
}
