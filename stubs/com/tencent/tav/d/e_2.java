/*
 * Stand-in for the TAV media engine's player states (the engine is not served; see README).
 */
package com.tencent.tav.d;

public final class e_2 {
    private e_2() {
    }

    public enum b_2 {
        PLAYING, PAUSED
    }
}
