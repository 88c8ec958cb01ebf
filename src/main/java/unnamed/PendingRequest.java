/*
 * The key is fixed when the request is made, while priority can be changed later.
 */
package unnamed;

/**
 * A request waiting in a RequestQueue.
 */
public final class PendingRequest {
    final String key;
    int priority;
    /**
     * A separate lock for each request, not shared with other requests.
     */
    final Object lock = new Object();

    public PendingRequest(String key, int priority) {
        this.key = key;
        this.priority = priority;
    }
}
