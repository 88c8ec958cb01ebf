package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A queue of pending requests ordered by priority.
 *
 */
@KeepAnnotation
public final class RequestQueue {

    int count;

    /**
     * Lock object
     */
    final Object lock = new Object();

    /**
     * Queue of requests.
     */
    List<PendingRequest> items = new LinkedList<>();

    /**
     * Take the highest priority request. With two or more requests it is removed from the
     * queue; a single request stays queued and its priority is lowered by 100.
     *
     * @return The selected request, or null if the queue is empty.
     */
    public final PendingRequest poll() {
        // Stays null when the queue is empty, which is what callers get back in that case.
        PendingRequest maxItem = null;
        synchronized (lock) {
            int size = items.size();

            if (size == 0) {
                Logger.debug("Queue empty");
            } else if (size >= 2) {
                int maxPriority = Integer.MIN_VALUE;
                for (PendingRequest item : items) {
                    int priority = item.priority;
                    // Strict comparison keeps the earliest of several requests with equal top
                    // priority.
                    if (priority > maxPriority) {
                        maxItem = item;
                        maxPriority = priority;
                    }
                }
                // Removes the exact entry found by the scan rather than one equal to it.
                items.remove(maxItem);

            } else {
                maxItem = items.get(0);
                // Order is the queue lock first, then the request's lock; other code taking both
                // should keep this order.
                synchronized (maxItem.lock) {
                    maxItem.priority -= 100;
                }
            }
        }
        return maxItem;
    }

    /**
     * Remove duplicate requests for the input pending request
     *
     * @param pendingRequest The input request object.
     * @return True if a duplicated request was removed.
     */
    public final boolean removeDuplicate(PendingRequest pendingRequest) {
        boolean dupFound = false;
        synchronized (lock) {
            Iterator<PendingRequest> iterator = items.iterator();
            PendingRequest next;
            while (iterator.hasNext()) {
                next = iterator.next();
                // The identity check keeps the given request itself; only the first other request
                // with an equal key is removed.
                if (pendingRequest != next && next.key.equals(pendingRequest.key)) {
                    iterator.remove();
                    dupFound = true;
                    break;
                }
            }
        }

        return dupFound;
    }

    /**
     * Check if the request is contained in the queue.
     *
     * @param pendingRequest The request to check for.
     * @return True if the request is contained in the queue.
     */
    public final boolean contains(PendingRequest pendingRequest) {
        boolean containsRequest;
        synchronized (lock) {
            // Matches by equals, not identity, while holding the queue lock.
            containsRequest = items.contains(pendingRequest);
        }

        return containsRequest;
    }
}
