/*
 * Stand-in for the TAV media engine's player update callback (the engine is not served; see
 * README): told, on the player's thread, whether a new composition could be played.
 */
package com.tencent.tav.d;

public interface f {
    void onUpdated(j player, boolean success);
}
