package f.i.a.model;

/**
 * The ad server's answer to /v1/event: how many events it received.
 */
public class EventResponse {
    public int received;
}
