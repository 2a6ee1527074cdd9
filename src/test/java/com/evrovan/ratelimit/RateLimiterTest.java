/*
 * Checks RateLimiterImpl's shared instance: isUnderLimit is true while the records made for a key
 * stay below the limit, record adds one, revoke takes one back, and each key is counted on its
 * own.
 */
package com.evrovan.ratelimit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RateLimiterTest {

    @Test
    public void keyIsUnderTheLimitUntilTodaysRecordsReachIt() {
        RateLimiter limiter = RateLimiterImpl.INSTANCE;
        assertTrue(limiter.isUnderLimit("share", 2));
        // A limit of 0 is never under, even with no records.
        assertFalse(limiter.isUnderLimit("share", 0));

        limiter.record("share");
        assertTrue(limiter.isUnderLimit("share", 2));
        limiter.record("share");
        // Two records reach the limit of 2, so the key is no longer under it.
        assertFalse(limiter.isUnderLimit("share", 2));
        assertTrue(limiter.isUnderLimit("other", 2));

        // After revoke, one record remains and 1 < 2 holds again.
        limiter.revoke("share");
        assertTrue(limiter.isUnderLimit("share", 2));
    }
}
