/*
 * The digest comes from Md5HashBase, and the work is done while holding that base's lock.
 */
package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * MD5 of a text's UTF-8 bytes.
 */
@KeepAnnotation
public final class Md5Hasher extends Md5HashBase {
    @Override
    byte[] hash(String s) {
        // Only one thread at a time runs the digest obtained from getDigest.
        synchronized (lock) {
            return getDigest().digest(s.getBytes(StandardCharsets.UTF_8));
        }
    }
}
