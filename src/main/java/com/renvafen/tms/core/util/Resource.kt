package com.renvafen.tms.core.util

/**
 * Result of a repository call: Success carries data, Error a user-facing message; Loading is a
 * state a caller may show before either arrives.
 */
sealed class Resource<out T>(val data: T? = null, val message: String? = null) {
    class Success<out T>(data: T) : Resource<T>(data)
    class Error<out T>(message: String) : Resource<T>(message = message)
    /**
     * A single shared object; out T lets it stand for any Resource<T>.
     */
    object Loading : Resource<Nothing>()
}
