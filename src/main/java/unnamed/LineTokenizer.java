/*
 * Scans the line once, with start holding the index where the current word began, or -1 between
 * words. For example, "hi, you2!" gives [hi, you2], and an empty line gives an empty array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits a line into its words: the runs of letters and digits, in order.
 */
public final class LineTokenizer {
    public static String[] split(String line) {
        List<String> words = new ArrayList<String>();
        int start = -1;
        // Running one step past the end lets that position count as a non-word character, so a
        // word that ends the line still gets closed and added.
        for (int i = 0; i <= line.length(); i++) {
            boolean inWord = i < line.length() && Character.isLetterOrDigit(line.charAt(i));
            if (inWord && start < 0) {
                start = i;
            } else if (!inWord && start >= 0) {
                words.add(line.substring(start, i));
                start = -1;
            }
        }
        return words.toArray(new String[0]);
    }
}
