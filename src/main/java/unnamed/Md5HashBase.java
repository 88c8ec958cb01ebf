package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

@KeepAnnotation
public abstract class Md5HashBase {
    protected Object lock = new Object();
    private static MessageDigest digest = null;

    protected final MessageDigest getDigest() {
        // The digest is static but the lock is per instance, so separate instances do not exclude
        // each other here.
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
