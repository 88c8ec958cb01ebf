/*
 * Pins down HashManager.hashList by building expected values with MessageDigest and Base64. Words
 * are lower-cased and split on spaces and punctuation, then hashed with MD5. The 16-byte digests
 * are written as URL-safe Base64, at most capacity of them. A fresh manager is made for every
 * call, which lets the threaded test compare separate managers.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HashManagerTest {

    /**
     * Copies into an ArrayList, since Arrays.asList is fixed-size, so hashList receives a
     * resizable list.
     */
    private static String hash(int capacity, String... lines) {
        return new HashManager(capacity).hashList(new ArrayList<>(Arrays.asList(lines)));
    }

    @Test
    public void aShortLineIsTheMd5OfItsLowerCasedWordsInBase64() throws Exception {
        // Worked example: "  Gold, COIN;7 " must hash exactly like "gold coin 7". Case is lowered,
        // commas and semicolons split words, and the outer spaces are dropped.
        byte[] md5 = MessageDigest.getInstance("MD5").digest("gold coin 7".getBytes(StandardCharsets.UTF_8));
        // One digest is 16 bytes, which is 24 characters in padded Base64.
        assertEquals(Base64.getUrlEncoder().encodeToString(md5), hash(4, "  Gold, COIN;7 "));
    }

    @Test
    public void theSameLinesGiveTheSameTextAndOtherLinesAnother() {
        String text = hash(4, "the map is under the old oak tree", "Dig at noon");
        assertEquals(text, hash(4, "THE MAP IS UNDER THE OLD OAK TREE", "dig at noon"));
        assertNotEquals(text, hash(4, "the map is under the old elm tree", "dig at noon"));
    }

    @Test
    public void managersHashingAtOnceOnTwoThreadsGiveTheSameTextAsOneAlone() throws Exception {
        // One word of 20000 x characters, long enough that the two threads' hashing overlaps in
        // time.
        String line = new String(new char[20000]).replace('\0', 'x');
        String alone = hash(4, line);
        ExecutorService threads = Executors.newFixedThreadPool(2);
        List<Future<Integer>> runs = new ArrayList<>();
        for (int t = 0; t < 2; t++) {
            runs.add(threads.submit(() -> {
                int differing = 0;
                // 1500 runs per thread. Any text different from what one manager alone gave counts
                // as a mismatch, which would mean one manager's hashing changed another's.
                for (int k = 0; k < 1500; k++) {
                    differing += alone.equals(hash(4, line)) ? 0 : 1;
                }
                return differing;
            }));
        }
        int wrong = 0;
        for (Future<Integer> run : runs) {
            wrong += run.get();
        }
        threads.shutdown();
        assertEquals(0, wrong);
    }

    @Test
    public void noMoreThanCapacityDigestsAreWritten() {
        String text = hash(3, "one two three four five six seven eight nine ten eleven twelve");
        // Twelve words with capacity 3 must decode to exactly 3 × 16 = 48 bytes, that is three
        // digests and no more.
        assertEquals(3 * 16, Base64.getUrlDecoder().decode(text).length);
    }

    @Test
    public void anEmptyListGivesAnEmptyText() {
        // No lines, and lines holding only spaces and separators, both give the empty text.
        assertEquals("", hash(4));
        assertEquals("", hash(4, "", " ,; "));
    }
}
