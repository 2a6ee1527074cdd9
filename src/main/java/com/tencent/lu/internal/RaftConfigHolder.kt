/*
 * Holds one shared RAFTComConfig, created once in the companion and returned by getConfig.
 */
package com.tencent.lu.internal

import com.tencent.raft.measure.config.RAFTComConfig

class RaftConfigHolder {
    companion object {
        private val config = RAFTComConfig("RaftAccount", "1.3.4")
        fun getConfig() = config
    }
}
