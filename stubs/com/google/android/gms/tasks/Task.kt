// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks is served
// only from Google's Maven repository). The Firebase and ML Kit stand-ins in stubs/ finish their
// work before they hand a Task back, so a Task here is always complete: kotlinx-coroutines'
// Task.await() (kotlinx-coroutines-play-services) reads isComplete, exception, isCanceled and
// result; the ML Kit stand-in's callers add success and failure listeners, which run at once.
package com.google.android.gms.tasks

class Task<TResult> private constructor(
    private val value: TResult?,
    val exception: Exception?
) {
    val isComplete: Boolean get() = true
    val isCanceled: Boolean get() = false
    val result: TResult get() = exception?.let { throw RuntimeException(it) } ?: value as TResult

    /**
     * Runs the listener at once. Play services posts it to the main thread.
     */
    fun addOnSuccessListener(listener: OnSuccessListener<in TResult>): Task<TResult> =
        also { if (exception == null) listener.onSuccess(result) }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> =
        also { exception?.let(listener::onFailure) }

    companion object {
        /** Runs [work] now and keeps its value or the exception it threw. */
        fun <T> of(work: () -> T): Task<T> =
            try {
                Task(work(), null)
            } catch (e: Exception) {
                Task(null, e)
            }
    }
}

fun interface OnSuccessListener<TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}
