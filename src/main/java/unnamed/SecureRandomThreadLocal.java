/*
 * Gives each thread its own SecureRandom, drawing and discarding one long before handing it out.
 */
package unnamed;

import java.security.SecureRandom;

public final class SecureRandomThreadLocal extends ThreadLocal {
    @Override
    public final Object initialValue() {
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextLong();
        return secureRandom;
    }
}
