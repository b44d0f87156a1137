package f.i.a.model;

/**
 * Each element of the list posted to /v1/event.
 */
public class EventData {
    /** 1 impression, 2 click; the rest names the ad and the answer it came in. */
    public int type, adId, adType, adFormat, sessionId, clicks, impressions;
    public String requestId;
    public long timestamp;
}
