package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@KeepAnnotation
public abstract class Md5HashBase {
    protected static final Object lock = new Object();
    private static MessageDigest digest = null;

    protected final MessageDigest getDigest() {
        // The lock is static like the digest, so separate instances exclude each other here.
        synchronized (lock) {
            if (digest != null) {
                return digest;
            }

            // Try this twice; the result stays null if MD5 is unavailable.
            final int MAX_RETRY_COUNT = 2;
            for (int i = 0; i < MAX_RETRY_COUNT; i++) {
                try {
                    digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    continue;
                }
            }
            return digest;
        }
    }

    abstract byte[] hash(String s);
}
