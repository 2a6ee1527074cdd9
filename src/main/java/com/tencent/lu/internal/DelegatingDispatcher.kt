package com.tencent.lu.internal

import com.tencent.lu.ThreadDispatcher
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

internal class DelegatingDispatcher(
	private val delegate: ThreadDispatcher
) {
	val mainDispatcher: CoroutineDispatcher = object : CoroutineDispatcher() {

		override fun dispatch(context: CoroutineContext, block: Runnable) {
			// When isMainThread() is true the block runs inline. Otherwise it is queued through
			// runOnMain.
			if (isMainThread()) block.run()
			else this@DelegatingDispatcher.runOnMain { block.run() }
		}
	}
	val workerDispatcher: CoroutineDispatcher = object : CoroutineDispatcher() {

		override fun dispatch(context: CoroutineContext, block: Runnable) {
			delegate.runOnWorkerThread { block.run() }
		}
	}

	/**
	 * The result comes straight from delegate.isMainThread().
	 */
	fun isMainThread(): Boolean = delegate.isMainThread()
	fun runOnMain(block: () -> Unit) = delegate.runOnMainThread(block)

	/** Delivers results: inline on the main thread, else posted to it. */
	fun dispatcher(): CoroutineDispatcher = mainDispatcher

	/** Runs the work off the main thread. */
	fun workContext(): CoroutineContext = workerDispatcher
}
