/*
 * Base for events that count failed reports and derive a randomized backoff from that count,
 * allowing two retries by default.
 */
package com.netease.nrtc.report.core;

import java.util.Random;

public abstract class RetryableEvent implements Event {

    public static final Random random = new Random();

    public int retryCount = 0;

    public void increaseRetryCount() {
        ++retryCount;
    }

    public boolean isRetryExhausted() {
        return retryCount > getMaxRetryCount();
    }

    public int getRetryDelay() {
        return computeRetryDelay(retryCount);
    }

    // Randomized backoff in milliseconds, doubling from the third attempt on.
    public int computeRetryDelay(int retryCount) {
        // Counts 0 and 1 give 2500 to 9999; count 2 gives 10000 to 19999, and count 3 gives 20000
        // to 39999.
        if (retryCount < 2) {
            return 2500 + random.nextInt(10000) * 3 / 4;
        } else {
            int range = (1 << retryCount - 2) * 10000;
            return range + random.nextInt(range);
        }
    }

    public int getMaxRetryCount() {
        return 2;
    }
}
