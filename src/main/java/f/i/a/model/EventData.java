package f.i.a.model;

/**
 * Each element of the list posted to /v1/event.
 */
public class EventData {
}
