/**
 * Stand-in for the stark framework's double-click guard (not served).
 */
package stark.common.basic.utils;

import android.os.SystemClock;

public class FastClickUtil {

    private static final long INTERVAL_MS = 500;
    private static long lastClick = -INTERVAL_MS;

    /** True when called again within 500 ms of the last accepted call. */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick < INTERVAL_MS) return true;
        lastClick = now;
        return false;
    }
}
