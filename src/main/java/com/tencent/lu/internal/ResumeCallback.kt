/*
 * Bridges a Result2 callback to a continuation: it resumes with Success data or throws Failure's
 * error. Call it only once, since a continuation resumes once.
 */
package com.tencent.lu.internal

import com.tencent.lu.Result2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class ResumeCallback(private val continuation: Continuation<Any>) : (Result2<Any>) -> Unit {
    override fun invoke(result: Result2<Any>) {
        if (result is Result2.Success) continuation.resume(result.data) else continuation.resumeWithException((result as Result2.Failure).error)
    }
}
