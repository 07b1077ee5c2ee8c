package unnamed;

/**
 * What an ad earned. The proxy hands it on whole to the paid-event callback and reads none of it.
 */
public class PaidEventInfo {
}
