package unnamed;

import android.util.Base64OutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Locale;
import java.util.PriorityQueue;

/**
 * Hash computation.
 *
 */
@KeepAnnotation
public final class HashManager {
    static final String DELIMITER = "\n";

    /**
     * Initial capacity of the entry queue, also passed to the builder.
     */
    private final int initialCapacity;

    /**
     * Passed to the builder; always 6.
     */
    private final int hashCount;

    /**
     * Always 0.
     */
    private final int offset;

    /**
     * Binary to text converter.
     */
    static final class Base64Writer {
        ByteArrayOutputStream bytes;
        Base64OutputStream encoder;

        public Base64Writer() {
            this.bytes = new ByteArrayOutputStream(4096);
            this.encoder = new Base64OutputStream(bytes, 10);
        }

        /**
         * Return the final result.
         *
         * @return The result as a text in Base64 format.
         */
        @Override
        public final String toString() {
            try {
                // The encoder must be closed first so its last Base64 group is flushed into the
                // byte buffer. After this call both fields are null, so each writer yields its
                // text once.
                encoder.close();
            } catch (IOException e) {
                Logger.error("HashManager: Unable to convert to Base64.", e);
            }
            try {
                bytes.close();
                String base64 = bytes.toString();
                return base64;
            } catch (IOException e) {
                Logger.error("HashManager: Unable to convert to Base64.", e);
                return "";
            } finally {
                bytes = null;
                encoder = null;
            }
        }
    }

    /**
     * Hasher
     */
    private final Md5HashBase digester = new Md5Hasher();


    /**
     * Hash a string to Base64.
     *
     * @param text The input data.
     * @return The text in Base64 format.
     */
    private String hashLines(String text) {

        String result;

        // Trailing empty strings are dropped, so "a\nb\n" gives two lines. An empty list gives "",
        // which splits into one empty line, so this branch still runs.
        String[] lines = text.split(DELIMITER);
        if (lines.length != 0) {
            Base64Writer writer = new Base64Writer();

            byte[] hashedBytes;
            PriorityQueue<HashBuilder.HashEntry> horizon =
                    new PriorityQueue<HashBuilder.HashEntry>(
                            initialCapacity,
                            new Comparator<HashBuilder.HashEntry>() {
                                @Override
                                public int compare(HashBuilder.HashEntry a, HashBuilder.HashEntry b) {
                                    // Ascending priority, with ties broken by the lower sequence.
                                    int cmp = a.priority - b.priority;
                                    if (cmp == 0) {
                                        cmp = (int)(a.sequence - b.sequence);
                                    }
                                    return cmp;
                                }
                            }
                    );
            for (int i = 0; i < lines.length; ++i) {
                String[] tokens = LineTokenizer.split(lines[i]);
                if (tokens.length != 0) {
                    HashBuilder.build(tokens, initialCapacity, hashCount, horizon);
                }
            }

            // An IOException stops writing further entries, but the partial text is still
            // returned.
            for (HashBuilder.HashEntry entry : horizon) {
                try {
                    hashedBytes = digester.hash(entry.text);
                    writer.encoder.write(hashedBytes);
                } catch (IOException e) {
                    Logger.error("Error while writing hash to byteStream", e);
                    break;
                }
            }

            result = writer.toString();
        } else {
            result = "";
        }

        return result;
    }

    public HashManager(int initialCapacity) {
        super();

        this.initialCapacity = initialCapacity;
        this.hashCount = 6;
        this.offset = 0;
    }

    /**
     * Compute the hash of the input data.
     * @param data Input data formatted as a list of line.
     * @return The hash of the input data in Base64 format
     */
    public final String hashList(ArrayList<String> data) {
        StringBuffer dataText = new StringBuffer();
        for (String line: data)
        {
            // A fixed locale keeps lowercasing the same on every device's default locale, for
            // example for 'I'.
            dataText.append(line.toLowerCase(Locale.US));
            // Every line, including the last, ends with the delimiter.
            dataText.append(DELIMITER);
        }
        return hashLines(dataText.toString());
    }
}
