/*
 * Slides a window of hashCount tokens along the array and joins each window with single spaces
 * into one entry. The entry's priority comes from the text's hash, and a class-wide counter gives
 * each entry its sequence number. Every entry goes into the caller's PriorityQueue, which is then
 * polled back down to capacity. For example, tokens [a, b, c, d] with hashCount 2 give "a b", "b
 * c" and "c d".
 */
package unnamed;

import java.util.PriorityQueue;

/**
 * Makes one entry per run of consecutive tokens and keeps the highest-priority entries.
 */
public final class HashBuilder {
    /**
     * Static, so it is shared by every call on every thread; this is why it is only read and
     * bumped under the class lock.
     */
    private static long nextSequence;

    static final class HashEntry {
        int priority;
        long sequence;
        String text;
    }

    /**
     * Adds one entry per run of hashCount consecutive tokens (a line with fewer tokens gives one
     * run of all of them), keeping at most capacity entries in the horizon, the highest first.
     */
    static void build(String[] tokens, int capacity, int hashCount, PriorityQueue<HashEntry> horizon) {
        // Four tokens with hashCount 2 give 3 runs; one token with hashCount 3 gives max(1, -1) =
        // 1 run. tokens needs at least one element, because the first run always reads tokens[0].
        int runs = Math.max(1, tokens.length - hashCount + 1);
        for (int start = 0; start < runs; start++) {
            // Clamped, so a short line's single run stops at its last token.
            int end = Math.min(tokens.length, start + hashCount);
            StringBuilder text = new StringBuilder(tokens[start]);
            for (int k = start + 1; k < end; k++) {
                text.append(' ').append(tokens[k]);
            }
            HashEntry entry = new HashEntry();
            entry.text = text.toString();
            // Non-negative, so the queue's comparator can subtract priorities without overflow.
            entry.priority = entry.text.hashCode() & Integer.MAX_VALUE;
            synchronized (HashBuilder.class) {
                entry.sequence = nextSequence++;
            }
            horizon.add(entry);
            // poll drops whatever entry the queue's comparator puts first. With a capacity of 0,
            // every entry is removed as soon as it is added.
            while (horizon.size() > capacity) {
                horizon.poll();
            }
        }
    }
}
