/*
 * Pins down RequestQueue by filling its items list directly. poll takes the highest priority and
 * the earliest of equal priorities. removeDuplicate drops one other request with the same key.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RequestQueueTest {

    @Test
    public void pollTakesTheHighestPriorityAndTheEarliestOfEquals() {
        RequestQueue queue = new RequestQueue();
        PendingRequest low = new PendingRequest("low", 1);
        PendingRequest first = new PendingRequest("first", 7);
        PendingRequest second = new PendingRequest("second", 7);
        queue.items.addAll(Arrays.asList(low, first, second));

        assertSame(first, queue.poll());
        assertSame(second, queue.poll());
        // Each poll above removed what it returned while another request was still queued, so only
        // low remains.
        assertEquals(Arrays.asList(low), queue.items);
    }

    @Test
    public void aLoneRequestStaysQueuedAndLosesOneHundred() {
        RequestQueue queue = new RequestQueue();
        // An empty queue gives null, not an exception.
        assertNull(queue.poll());

        PendingRequest only = new PendingRequest("only", 30);
        queue.items.add(only);
        assertSame(only, queue.poll());
        // A lone request is returned but kept, with its priority lowered by 100: 30 − 100 = −70.
        assertEquals(-70, only.priority);
        assertTrue(queue.contains(only));
    }

    @Test
    public void removeDuplicateRemovesOnlyTheFirstOtherRequestWithTheSameKey() {
        RequestQueue queue = new RequestQueue();
        PendingRequest request = new PendingRequest("page", 1);
        PendingRequest other = new PendingRequest("other", 1);
        PendingRequest copy1 = new PendingRequest("page", 2);
        PendingRequest copy2 = new PendingRequest("page", 3);
        queue.items.addAll(Arrays.asList(request, other, copy1, copy2));

        assertTrue(queue.removeDuplicate(request));
        // copy1, the first other request keyed "page", is gone. copy2, with the same key, stays,
        // so one call removes one duplicate.
        assertEquals(Arrays.asList(request, other, copy2), queue.items);
        // No other request shares the key "other", so the call gives false and removes nothing.
        assertFalse(queue.removeDuplicate(other));
        assertFalse(queue.contains(copy1));
    }
}
