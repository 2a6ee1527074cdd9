/*
 * Wraps a Kotlin lambda as a Runnable for Handler posts and executors.
 */
package com.tencent.lu

internal class BlockRunnable(private val block: () -> Unit) : Runnable {
    override fun run() {
        block()
    }
}
