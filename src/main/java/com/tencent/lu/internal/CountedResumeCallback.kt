/*
 * Resumes a coroutine continuation from a Result2: with the data on success, or by throwing the
 * failure's error otherwise. Invoke it at most once per continuation.
 */
package com.tencent.lu.internal

import com.tencent.lu.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class CountedResumeCallback(private val continuation: Continuation<Any>) : (Result2<Any>) -> Unit {
    override fun invoke(result: Result2<Any>) {
        if (result is Result2.Success) {
            continuation.resume(result.data)
        } else {
            continuation.resumeWithException((result as Result2.Failure).error)
        }
    }

}
